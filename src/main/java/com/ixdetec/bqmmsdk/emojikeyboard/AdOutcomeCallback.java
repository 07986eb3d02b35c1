/*
 * Forwards the result of loading an ad's content to its AdSession: success becomes onLoadSuccess,
 * and any failure becomes onLoadFailure, with the failure code and message dropped.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import com.valnezo.sdk.common.AdSession;
import com.valnezo.sdk.visible.DTOutcomeListener;

class AdOutcomeCallback implements DTOutcomeListener {
    final RecommendFragment fragment;
    final AdSession callback;

    AdOutcomeCallback(RecommendFragment fragment, AdSession callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onLoadSuccess();
    }

    @Override
    public void onFailure(int code, String message) {
        callback.onLoadFailure();
    }
}
