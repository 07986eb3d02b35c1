/*
 * Handles keyboard actions from the panel's text field. On the search action, non-empty text is
 * passed to the callback's show when a callback is set; other actions and empty text are ignored.
 * Every call returns true, so the action is treated as consumed.
 */
package com.valnezo.sdk.widget.player;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchSubmitListener implements TextView.OnEditorActionListener {
    private final SearchPanel panel;

    SearchSubmitListener(SearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String keyword = panel.input.getText().toString();
                if (keyword.length() > 0) {
                    if (panel.callback != null) {
                        panel.callback.show(keyword);
                    }
                }
                break;
        }
        return true;
    }
}
