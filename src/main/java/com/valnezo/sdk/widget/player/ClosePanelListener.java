/*
 * Handles taps on the panel's close button: with a callback set, it hides the keyboard and then
 * calls the callback's dismiss; with none, the tap does nothing.
 */
package com.valnezo.sdk.widget.player;

import android.view.View;

class ClosePanelListener implements android.view.View.OnClickListener {
    private final SearchPanel panel;

    ClosePanelListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.callback != null) {
            panel.hideKeyboard();
            panel.callback.dismiss();
        }
    }
}
