// Stand-in for SVGAPlayer's SVGAImageView: b() plays its picture once as a two-second, 48-frame pop-in
// and fade-out (in place of an .svga movie; hidden when not playing), reporting each frame and the finish to its callback;
// a() tells whether it is playing.
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private static final int FRAMES = 48;
    private b_2 callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(0f);
    }

    public void setCallback(b_2 callback) {
        this.callback = callback;
    }

    /** isAnimating */
    public boolean a() {
        return animator != null && animator.isRunning();
    }

    /** startAnimation */
    public void b() {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(0, FRAMES - 1).setDuration(2000);
        animator.addUpdateListener(va -> {
            int frame = (Integer) va.getAnimatedValue();
            float t = va.getAnimatedFraction();
            float scale = t < 0.25f ? 0.5f + 2.8f * t : t < 0.5f ? 1.2f - 0.8f * (t - 0.25f) : 1f;
            setScaleX(scale);
            setScaleY(scale);
            setAlpha(t < 0.75f ? 1f : 4f * (1f - t));
            if (callback != null) callback.onStep(frame, (frame + 1) / (double) FRAMES);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAlpha(0f);
                if (!cancelled && callback != null) callback.onFinished();
            }
        });
        animator.start();
    }
}
