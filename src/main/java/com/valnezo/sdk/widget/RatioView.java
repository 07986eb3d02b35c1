/*
 * Sizes the view from its background image's aspect ratio whenever the background is an
 * ImageDrawable and at least one measure spec is not EXACTLY; in every other case it measures like
 * a plain View. A single exact side fixes the other side by the drawable's intrinsic ratio, with a
 * cap. With no exact side, the intrinsic sizes are converted from dp. Any AT_MOST bound is then
 * applied as a final clamp.
 */
package com.valnezo.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.ui.ImageDrawable;

public class RatioView extends View{
    public RatioView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int originalHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        boolean widthDefined = originalWidthMode == MeasureSpec.EXACTLY;
        boolean heightDefined = originalHeightMode == MeasureSpec.EXACTLY;
        boolean widthLimited = originalWidthMode == MeasureSpec.AT_MOST;
        boolean heightLimited = originalHeightMode == MeasureSpec.AT_MOST;
        Drawable bgDrawable = getBackground();
        // When both sides are EXACTLY, the parent has fixed the size and the ratio logic is
        // skipped.
        if (bgDrawable != null && bgDrawable instanceof ImageDrawable && (!widthDefined || !heightDefined)) {
            ImageDrawable imageDrawable = (ImageDrawable) bgDrawable;
            int originDrawableWidth = imageDrawable.getIntrinsicWidth();
            int originDrawableHeight = imageDrawable.getIntrinsicHeight();
            // When a dimension is not exact, derive the size from the background's aspect ratio.
            int resultWidth;
            int resultHeight;
            if(widthDefined){
                // If only width is defined
                resultWidth = originalWidth;
                // Height follows the drawable's ratio: width 300 with a 200x100 drawable gives
                // 150. It is capped at twice the width, so a 100x400 drawable at width 300 yields
                // 600 rather than 1200.
                resultHeight = (int) ((float) originalWidth * originDrawableHeight / originDrawableWidth);
                if(resultHeight > (originalWidth * 2)){
                    resultHeight = originalWidth * 2;
                }
            }else if(heightDefined){
                // If only height is defined
                resultHeight = originalHeight;
                resultWidth = (int) ((float) originalHeight * originDrawableWidth / originDrawableHeight);
                // Width follows the ratio from the exact height and is capped at 1.7 times it:
                // height 100 with a 400x100 drawable gives 400, clamped to 170.
                if(resultWidth > (originalHeight * 1.7)){
                    resultWidth = (int) (originalHeight * 1.7);
                }
            }else{
                // Nothing is defined
                resultWidth = DensityUtils.dpToPx(getContext(), originDrawableWidth);
                resultHeight = DensityUtils.dpToPx(getContext(), originDrawableHeight);
            }
            // AT_MOST clamps run after the ratio step and each side is clamped on its own, so a
            // clamped result may no longer match the drawable's ratio.
            if(widthLimited && resultWidth > originalWidth){
                resultWidth = originalWidth;
            }
            if(heightLimited && resultHeight > originalHeight){
                resultHeight = originalHeight;
            }
            setMeasuredDimension(resultWidth, resultHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
