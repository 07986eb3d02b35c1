/*
 * Answers whether an item is already in the collection once the manager's status check has passed,
 * by scanning the local list; no request is sent. The result goes to a CollectionExistsCallback,
 * which must not be null.
 */
package com.valnezo.store.collection;

import android.text.TextUtils;
import android.util.Log;

import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.session.SessionToken;
import com.valnezo.store.visible.callback.CollectionExistsCallback;

class ExistsCheckListener implements DTOutcomeListener {
    final CollectionManager manager;
    final CollectionManager.ItemType type;
    final String emojiData;
    final CollectionExistsCallback listener;

    ExistsCheckListener(CollectionManager manager, CollectionManager.ItemType type, String emojiData, CollectionExistsCallback listener) {
        this.manager = manager;
        this.type = type;
        this.emojiData = emojiData;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        // Stickers are matched by the decoded payload of their token, as AddListener does, so both
        // agree on what counts as present.
        String payload = type == CollectionManager.ItemType.STICKER ? SessionToken.parse(emojiData).payload : emojiData;
        if (manager.collection == null) {
            listener.onFailure(-2, "Init error.");
            return;
        }
        boolean exists = false;
        for (EmojiEntry entry : manager.collection) {
            // An entry matches only if both the type string and the emoji id are equal; the same
            // id under the other type does not count.
            if (TextUtils.equals(entry.type, type.value)) {
                if (TextUtils.equals(entry.emoji.getId(), payload)) {
                    exists = true;
                    break;
                }
            }
        }
        listener.onSuccess(exists);
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        // The original code and message are only logged; the caller always gets code 20001 and a
        // generic message.
        Log.w("ValnezoStore", "Collection manager faced error " + errorCode + " " + errMsg);
        listener.onFailure(20001, "Collection Manager internal error.");
    }
}
