package com.ixdetec.bqmmsdk.view.span;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Shows an EmojiDrawable in text; start and stop run and pause its animation.
 */
public class EmojiSpan extends DynamicDrawableSpan {

    /**
     * Redraws the view showing the drawable and runs the drawable's timed frame changes on the
     * view's thread.
     */
    public static class ViewCallback implements Drawable.Callback {

        private final WeakReference<View> viewRef;

        public ViewCallback(View view) {
            viewRef = new WeakReference<View>(view);
        }

        @Override
        public void invalidateDrawable(Drawable who) {
            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            View view = viewRef.get();
            if (view != null) {
                view.postDelayed(what, Math.max(0, when - SystemClock.uptimeMillis()));
            }
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            View view = viewRef.get();
            if (view != null) {
                view.removeCallbacks(what);
            }
        }
    }

    private final EmojiDrawable drawable;
    /**
     * Held here because a drawable keeps its callback only weakly.
     */
    private final ViewCallback callback;

    public EmojiSpan(EmojiDrawable drawable, ViewCallback callback) {
        super(ALIGN_BOTTOM);
        this.drawable = drawable;
        this.callback = callback;
        drawable.setCallback(callback);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public void start() {
        drawable.start();
    }

    public void stop() {
        drawable.stop();
    }
}
