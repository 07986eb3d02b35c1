/*
 * Adds one item to the user's collection once the manager's status check has passed. onSuccess
 * checks the item against the local list and sends an add request through AddRequest. It then
 * blocks in CollectionManager.awaitAnswer until AddResponseHandler sets the shared done flags. The
 * caller's listener, which may be null, gets the outcome, and registered collection listeners are
 * notified whether the add worked or not.
 */
package com.valnezo.store.collection;

import android.text.TextUtils;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.session.SessionToken;

import java.util.HashMap;

class AddListener implements DTOutcomeListener {
    final CollectionManager manager;
    final CollectionManager.ItemType type;
    final String emojiData;
    final DTOutcomeListener listener;

    AddListener(CollectionManager manager, CollectionManager.ItemType type, String emojiData, DTOutcomeListener listener) {
        this.manager = manager;
        this.type = type;
        this.emojiData = emojiData;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // Sticker data may be an "@@"-prefixed encrypted token, so only its decoded payload is
        // compared and sent; this way a sticker is matched by the same id the collection entries
        // hold.
        String payload = type == CollectionManager.ItemType.STICKER ? SessionToken.parse(emojiData).payload : emojiData;
        if (manager.collection == null) {
            if (listener != null) listener.onFailure(-2, "Init error.");
            return;
        }
        final int COLLECTION_MAX = 300;
        // The limit is checked before any request: with 300 entries already present the caller
        // gets code 1 and nothing is sent.
        if (manager.collection.size() >= COLLECTION_MAX) {
            if (listener != null) listener.onFailure(1, "Collection reached max capacity.");
            return;
        }
        boolean exists = false;
        for (EmojiEntry e : manager.collection) {
            if (TextUtils.equals(e.type, type.value)) {
                if (e.emoji != null && TextUtils.equals(e.emoji.getId(), payload)) {
                    exists = true;
                    break;
                }
            }
        }
        // The duplicate is found only when both the type string and the emoji id match; the same
        // id under the other type is still added.
        if (exists) {
            if (listener != null) listener.onFailure(2, "Already in collection.");
            return;
        }

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("third_key", Analytics.getThirdKey());
        requestParams.put("emoji_type", type.value);
        requestParams.put("emoji_data", payload);
        requestParams.put("ssl_res", "true");
        // done[0] marks a successful answer and done[1] a failed one; both stay false if nothing
        // arrives within the 15-second wait, which is then reported as failure.
        final boolean[] done = {false, false};
        Analytics.requestClient(new AddRequest(this, requestParams, done));
        manager.awaitAnswer(done);
        if (listener != null) {
            if (done[0]) {
                listener.onSuccess();
            } else {
                // Clearing ready makes the next status check refetch the list from the server,
                // since the local copy may now differ from it.
                manager.ready = false;
                listener.onFailure(500, "Server returned error response.");
            }
        }
        manager.notifyListeners();
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        if (listener != null) {
            listener.onFailure(errorCode, errMsg);
        }
    }
}
