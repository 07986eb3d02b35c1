/*
 * Passes the outcome of loading an ad image to its PackageInfoItem: success calls onSendSuccess,
 * and failure calls onSendFailure without using the error code or message.
 */
package com.valnezo.store.collection2;

import com.valnezo.sdk.common.PackageInfoItem;
import com.valnezo.sdk.visible.DTOutcomeListener;

class AdOutcomeListener implements DTOutcomeListener {
    final CollectionKeyboardView owner;
    final PackageInfoItem item;

    AdOutcomeListener(CollectionKeyboardView owner, PackageInfoItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        item.onSendSuccess();
    }

    @Override
    public void onFailure(int i, String s) {
        item.onSendFailure();
    }
}
