/*
 * Empties the search panel's text field when the clear icon inside the search box is tapped.
 */
package com.valnezo.sdk.widget.player;

import android.view.View;

class ClearInputListener implements android.view.View.OnClickListener {
    private final SearchPanel panel;

    ClearInputListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.input.setText(null);
    }
}
