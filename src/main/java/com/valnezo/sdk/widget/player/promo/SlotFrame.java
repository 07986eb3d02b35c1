package com.valnezo.sdk.widget.player.promo;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A slot whose height follows its width by the given aspect ratio; without one it is square.
 */
class SlotFrame extends FrameLayout {
    private int ratioWidth = 1;
    private int ratioHeight = 1;

    SlotFrame(Context context) {
        super(context);
    }

    void setAspectRatio(int width, int height) {
        boolean valid = width > 0 && height > 0;
        ratioWidth = valid ? width : 1;
        ratioHeight = valid ? height : 1;
        setVisibility(VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) ((long) width * ratioHeight / ratioWidth);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
