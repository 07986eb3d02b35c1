/*
 * Switches the panel into input mode through focusInput when the top bar search icon is tapped.
 */
package com.valnezo.sdk.widget.player;

import android.view.View;

class ShowInputListener implements android.view.View.OnClickListener {
    private final SearchPanel panel;

    ShowInputListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.focusInput();
    }
}
