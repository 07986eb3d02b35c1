package com.valnezo.store.collection2;

import com.valnezo.sdk.util.AdSlot;
import com.valnezo.sdk.visible.DTOutcomeListener;

/**
 * Reports the ad image load result to the ad slot; owner is stored but unused.
 */
class AdOutcomeListener implements DTOutcomeListener {
    final CollectionKeyboardView owner;
    final AdSlot item;

    AdOutcomeListener(CollectionKeyboardView owner, AdSlot item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onSuccess() {
        item.onLoaded();
    }

    @Override
    public void onFailure(int i, String s) {
        item.onLoadFailed();
    }
}
