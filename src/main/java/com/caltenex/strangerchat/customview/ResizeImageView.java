/*
 * Image view that keeps the width it is given and sets its height from the drawable's aspect
 * ratio; with no drawable it uses the normal measure.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.luck.picture.lib.photoview.PhotoView;

/**
 * 原组件比例根据图片大小缩放
 */
public class ResizeImageView extends PhotoView {
    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // Once a drawable is present the height spec is ignored.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is width times intrinsic height over intrinsic width, rounded up: width 1080
            // with a 400x300 drawable gives 810.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
