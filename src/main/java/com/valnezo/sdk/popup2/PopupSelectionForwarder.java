/*
 * Adapter registered by SuggestionPopup as its panel's listener: it turns a panel selection into
 * an OnSelectListener.onSelect call.
 */
package com.valnezo.sdk.popup2;

import com.valnezo.sdk.data.SuggestionData.AdEntry;
import com.valnezo.sdk.ui.panel.GifKeyboardPanel;

class PopupSelectionForwarder implements GifKeyboardPanel.PanelListener {
    final SuggestionPopup.OnSelectListener listener;
    final SuggestionPopup popup;

    PopupSelectionForwarder(SuggestionPopup popup, SuggestionPopup.OnSelectListener listener) {
        this.popup = popup;
        this.listener = listener;
    }

    @Override
    public void onItemSelected(String query, AdEntry entry) {
        // The uid and position come from entry.info, the selected item from entry.item, and the
        // panel's query string becomes the keyword argument.
        listener.onSelect(entry.info.uid, query, entry.item, entry.info.position);
    }
}
