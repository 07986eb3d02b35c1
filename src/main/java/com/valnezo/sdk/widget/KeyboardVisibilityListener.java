/*
 * Global layout listener that decides on every layout pass whether the soft keyboard is showing.
 * It reads the visible window frame and the screen size into the edit text's scratch buffers, then
 * flips keyboardShown and notifies keyboardListener only on a transition.
 */
package com.valnezo.sdk.widget;

import android.view.ViewTreeObserver;

import com.valnezo.sdk.util.DensityUtils;

class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final KeyboardAwareEditText editText;

    KeyboardVisibilityListener(KeyboardAwareEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onGlobalLayout() {
        editText.getRootView().getWindowVisibleDisplayFrame(editText.visibleRect);
        // top + height is the bottom edge of the visible frame; the gap tested below is
        // locationBuffer[1] minus that bottom edge.
        int top = editText.visibleRect.top;
        int height = editText.visibleRect.height();
        // For example, with locationBuffer {1080, 1920} and a visible frame from 0 to 1100, the
        // gap is 820, which exceeds 1080 × 0.15 = 162, so the keyboard counts as shown.
        DensityUtils.getScreenSize(editText.getContext(), editText.locationBuffer);
        int width = editText.locationBuffer[0];
        int navHeight = editText.locationBuffer[1];
        // the keyboard counts as shown when it covers more than 15% of the screen width
        if ((double) (navHeight - (top + height)) > (double) width * 0.15D) {
            // Repeated layouts in the same state fire no callback; only a change of keyboardShown
            // does.
            if (!editText.keyboardShown) {
                editText.keyboardShown = true;
                if (editText.keyboardListener != null) {
                    editText.keyboardListener.onScrollStart();
                }
            }
        } else if (editText.keyboardShown) {
            editText.keyboardShown = false;
            if (editText.keyboardListener != null) {
                editText.keyboardListener.onScrollEnd();
            }
        }

    }
}
