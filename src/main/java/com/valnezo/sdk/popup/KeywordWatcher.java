/*
 * Starts a keyword search on the holder's model with the whole current text after every text
 * change. Changes are ignored while ConfigProvider returns no config.
 */
package com.valnezo.sdk.popup;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.valnezo.api2.ConfigProvider;
import com.valnezo.core.config.remote.model.ServerConfig;

class KeywordWatcher implements TextWatcher {
    final AssociationPopup.AssociationHolder holder;

    KeywordWatcher(AssociationPopup.AssociationHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // without a config, input is ignored.
        ServerConfig config = ConfigProvider.getConfig();
        if (config != null) {
            String keyword = s.toString();
            // An empty field where nothing was removed is skipped. Deleting the last character
            // still searches: clearing "a" gives before 1 and searches with an empty keyword.
            if (TextUtils.isEmpty(s) && before <= 0) {
                return;
            }
            holder.searchModel.search(keyword, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
