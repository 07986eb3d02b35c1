/*
 * EditText that tracks whether the soft keyboard is shown. KeyboardVisibilityListener is
 * registered on the view tree while the view is attached, and on each layout pass it compares the
 * visible window frame with the screen size. On a change it calls keyboardListener.onScrollStart()
 * when the keyboard appears and onScrollEnd() when it goes. The AssociationPopup in inputListener
 * is refreshed on detach, and it can keep the view redrawing through shouldRetry().
 */
package com.valnezo.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.valnezo.sdk.f.listener.ScrollListener;
import com.valnezo.sdk.popup.AssociationPopup;

public class KeyboardAwareEditText extends EditText {
    /**
     * visibleRect and locationBuffer are scratch buffers that KeyboardVisibilityListener refills
     * on every layout pass.
     */
    final Rect visibleRect;
    final int[] locationBuffer;
    /**
     * Last known keyboard state; the listener fires callbacks only when this flips.
     */
    boolean keyboardShown;
    AssociationPopup inputListener;
    ScrollListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardAwareEditText(Context context) {
        super(context);
        this.visibleRect = new Rect();
        this.locationBuffer = new int[2];
        this.keyboardShown = false;
        // The same three fields are set up in each constructor, so a new constructor must
        // initialize them too.
        this.layoutListener = new KeyboardVisibilityListener(this);
    }

    public KeyboardAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.visibleRect = new Rect();
        this.locationBuffer = new int[2];
        this.keyboardShown = false;
        this.layoutListener = new KeyboardVisibilityListener(this);
    }

    public KeyboardAwareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.visibleRect = new Rect();
        this.locationBuffer = new int[2];
        this.keyboardShown = false;
        this.layoutListener = new KeyboardVisibilityListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Redraws when focus returns, which runs onDraw and its retry check below.
            invalidate();
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and removing on detach keeps the listener on the view tree only
        // while the view is attached.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        if (inputListener != null) {
            // Called after the layout listener is removed, on every detach while an input listener
            // is set.
            inputListener.refreshHolders();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw schedules another draw for as long as shouldRetry() returns true, so redraws
        // repeat until it returns false.
        if (inputListener != null && inputListener.shouldRetry()) {
            invalidate();
        }

    }
}
