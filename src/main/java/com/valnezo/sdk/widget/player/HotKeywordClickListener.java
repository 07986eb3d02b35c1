/*
 * Handles a tap on one keyword tag. With a callback set, it puts the keyword into the text field,
 * hides the keyboard, passes the keyword to the callback's show and switches the top bar to input
 * mode. An analytics event is then tracked whether or not a callback exists.
 */
package com.valnezo.sdk.widget.player;

import android.view.View;

import com.valnezo.sdk.Analytics;

import java.util.HashMap;
import java.util.Map;

class HotKeywordClickListener implements android.view.View.OnClickListener {
    private final SearchPanel panel;
    private final String keyword;
    private final boolean fromInput;

    HotKeywordClickListener(SearchPanel panel, String keyword, boolean fromInput) {
        this.panel = panel;
        this.keyword = keyword;
        this.fromInput = fromInput;
    }

    @Override
    public void onClick(View v) {
        // Mirrors the input-mode switch done by SearchPanel.showError: search box shown, search
        // icon and suggestion flow hidden.
        if (panel.callback != null) {
            panel.input.setText(keyword);
            panel.hideKeyboard();
            panel.callback.show(keyword);
            panel.searchBox.setVisibility(View.VISIBLE);
            panel.searchIcon.setVisibility(View.GONE);
            panel.suggestionFlow.setVisibility(View.GONE);
        }
        Map<String, Object> attrs = new HashMap<String, Object>(2);
        attrs.put("keyword", keyword);
        // Tags from the top bar's suggestion flow are built with fromInput true and log 0; tags
        // from the hot keyword flow log 1.
        attrs.put("input", fromInput ? 0 : 1);
        Analytics.track("hotkeywordClicked", attrs);
    }
}
