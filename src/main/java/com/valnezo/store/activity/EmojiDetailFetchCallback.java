/*
 * Receives the emoji detail response for the emoji preview screen, converts it and stores it on
 * the activity, then goes on to load the emoji's package. A missing package id and a failed
 * request both end in the activity's error view.
 */
package com.valnezo.store.activity;

import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.model.Emoji2;
import com.ixdetec.bqmmsdk.util.EmojiConverter;

class EmojiDetailFetchCallback extends DataCallback {
    final DTStoreEmojiDetailActivity activity;

    EmojiDetailFetchCallback(DTStoreEmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, long id) {
        handleEmojiDetail((Emoji2)data, id);
    }

    public void handleEmojiDetail(Emoji2 response, long apiCallId) {
        activity.emoji = EmojiConverter.toEmoji(response);
        // Without a package id there is no package to load, so the screen shows the error instead.
        if (activity.emoji.getPackageId() != null) {
            activity.loadPackage(activity.emoji.getPackageId());
        } else {
            activity.showError();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.showError();
    }
}
