/*
 * Applies the server's answer to a removal. On success it deletes the matching entries from the
 * shared collection, and in every case it sets one of the done flags and wakes the thread in
 * awaitAnswer.
 */
package com.valnezo.store.collection;

import android.text.TextUtils;
import android.util.Pair;

import com.valnezo.async.Callback;
import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.api.data.parser.JsonValueReader;
import com.valnezo.store.api.ServerResponse;
import com.valnezo.store.emojimodel.EmojiEntry;

import java.util.Iterator;

class RemoveResponseHandler extends ApiCallback.AsyncCallback {
    final RemoveRequest request;

    RemoveResponseHandler(RemoveRequest request, Callback.ExecType t) {
        super(t);
        this.request = request;
    }

    @Override
    protected void onSuccess(Object result) {
        String resultText = (String) result;
        handleResponse(resultText);
    }

    protected void handleResponse(String resultText) {
        // Held on the manager, the lock awaitAnswer waits on, so the list change and the flag are
        // seen together.
        synchronized (request.listener.manager) {
            ServerResponse<String> response = new ServerResponse<>(resultText, JsonValueReader.parser);
            // Success needs status 0 and a data value of exactly "true"; any other answer counts
            // as failure and the local list stays unchanged.
            boolean removed = response.status == 0 && TextUtils.equals("true", response.data);
            if (removed) {
                for (Object o : request.items) {
                    Pair<CollectionManager.ItemType, String> entry = (Pair<CollectionManager.ItemType, String>) o;
                    // Every entry with the same type and id is removed; ids not present locally
                    // are ignored.
                    for (Iterator<EmojiEntry> i = request.listener.manager.collection.iterator(); i.hasNext(); ) {
                        EmojiEntry item = i.next();
                        if (TextUtils.equals(entry.first.value, item.type)) {
                            if (item.emoji != null && TextUtils.equals(entry.second, item.emoji.getId())) {
                                i.remove();
                            }
                        }
                    }
                }
                request.done[0] = true;  // Response success.
            } else {
                request.done[1] = true;  // Response failure.
            }
            request.listener.manager.notifyAll();
        }
    }

    @Override
    protected void onFailure(int code, String body) {
        synchronized (request.listener.manager) {
            // A transport failure sets done[1] so the waiting operation fails now rather than at
            // the 15-second deadline.
            request.done[1] = true;
            request.listener.manager.notifyAll();
        }
    }
}
