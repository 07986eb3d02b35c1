/*
 * Passes the outcome of an ad creative load on to its AdItem. EmojiFragment hands one instance to
 * EmojiAdItemView.load, and success or failure is forwarded while the status and message are
 * ignored.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import com.valnezo.sdk.common.AdItem;
import com.valnezo.sdk.visible.DTOutcomeListener;

class SendOutcomeListener implements DTOutcomeListener {

    final EmojiFragment fragment;
    final AdItem adItem;

    SendOutcomeListener(EmojiFragment fragment, AdItem adItem) {
        this.fragment = fragment;
        this.adItem = adItem;
    }

    @Override
    public void onSuccess() {
        adItem.onSendSuccess();
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        adItem.onSendFailure();
    }
}
