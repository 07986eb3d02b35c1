/*
 * View that shows a single image loaded from a URL and can force a fixed measured size.
 * loadWithOptions() replaces the drawable only when the URL changes or the last load failed,
 * applying corner radius and circle settings. setNormalDrawable() and setFailedDrawable() supply
 * extra drawables for later loads. The drawable runs while the view is attached, and getState()
 * reports its load state.
 */
package com.valnezo.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valnezo.sdk.ui.ImageDrawable;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.visible.state.LoadStateOwner;

public class PromoItemView extends View implements LoadStateOwner {
    private ImageDrawable gifDrawable;
    private Drawable normalDrawable;
    private Drawable failedDrawable;
    private String url;
    /**
     * Set only by setNormalDrawable and setFailedDrawable; both are passed to ImageDrawable.create
     * on each new load.
     */
    private boolean hasNormal;
    private boolean hasFailed;
    /**
     * -1 means no fixed size, and onMeasure then uses the normal measurement.
     */
    private int fixedWidth;
    private int fixedHeight;

    public PromoItemView(Context context) {
        this(context, null);
    }

    public PromoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hasNormal = false;
        this.hasFailed = false;
        this.fixedWidth = -1;
        this.fixedHeight = -1;
    }

    public void load(String url, int fixedWidth, int fixedHeight, DTOutcomeListener listener) {
        // Plain load with a corner radius of 0 and no circle clipping.
        loadWithOptions(url, fixedWidth, fixedHeight, 0, false, listener);
    }

    @SuppressWarnings("deprecation")
    public void loadWithOptions(String url, int fixedWidth, int fixedHeight, int cornerRadius, boolean circle, DTOutcomeListener listener) {
        // If the URL is unchanged and the load has not failed, the listener gets onSuccess() at
        // once and the size arguments are ignored, even while the image is still loading.
        if (TextUtils.equals(this.url, url) && getState() != LoadState.FAILED) {
            if (listener != null) {
                listener.onSuccess();
            }

        } else {
            if (gifDrawable != null) {
                gifDrawable.setRunning(false);
            }

            this.url = url;
            gifDrawable = ImageDrawable.create(url, getResources(), hasNormal, normalDrawable, hasFailed, failedDrawable, listener);
            // create may return null here, so styling is skipped in that case. The fixed size and
            // background are still applied, and a null background clears the view.
            if (gifDrawable != null) {
                gifDrawable.setCornerRadius(cornerRadius);
                gifDrawable.setCircle(circle);
            }

            // The new size takes effect on the next measure pass.
            this.fixedWidth = fixedWidth;
            this.fixedHeight = fixedHeight;
            setBackgroundDrawable(gifDrawable);
        }
    }

    /**
     * The same as loadWithOptions, under the name the search panel's failure fallback calls.
     */
    public void loadContent(String url, int fixedWidth, int fixedHeight, int cornerRadius, boolean circle, DTOutcomeListener listener) {
        loadWithOptions(url, fixedWidth, fixedHeight, cornerRadius, circle, listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (gifDrawable != null) {
            gifDrawable.setRunning(true);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (gifDrawable != null) {
            gifDrawable.setRunning(false);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both values must be non-negative for the fixed size to apply; 0 is allowed. If either is
        // negative, the parent's measure specs are used.
        if (fixedWidth >= 0 && fixedHeight >= 0) {
            setMeasuredDimension(this.fixedWidth, this.fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Failure is checked before readiness, and a view with no drawable reports LOADING.
     */
    public LoadState getState() {
        if (gifDrawable != null) {
            if (gifDrawable.isFailed()) {
                return LoadState.FAILED;
            }

            if (gifDrawable.isReady()) {
                return LoadState.READY;
            }
        }

        return LoadState.LOADING;
    }

    /**
     * Affects only loads that build a new drawable; the current drawable is not rebuilt.
     */
    public void setNormalDrawable(Drawable drawable) {
        hasNormal = true;
        normalDrawable = drawable;
    }

    public void setFailedDrawable(Drawable drawable) {
        hasFailed = true;
        failedDrawable = drawable;
    }

}
