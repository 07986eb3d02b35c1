package com.ixdetec.bqmmsdk.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Keeps the place of an emoji that is still loading. While active it only reserves the space;
 * once made inactive it draws its picture (the loading or failure image).
 */
class PlaceholderSpan extends ImageSpan {

    private boolean active;

    PlaceholderSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        if (!active) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }
}
