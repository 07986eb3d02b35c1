/*
 * Applies a successful move-to-top answer to the local collection and signals the thread waiting
 * in awaitAnswer through the shared done flags.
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
import java.util.LinkedList;

class MoveToTopResponseHandler extends ApiCallback.AsyncCallback {
    final MoveToTopRequest request;

    MoveToTopResponseHandler(MoveToTopRequest request, Callback.ExecType t) {
        super(t);
        this.request = request;
    }

    @Override
    protected void onSuccess(Object result) {
        String resultText = (String) result;
        handleResponse(resultText);
    }

    protected void handleResponse(String resultText) {
        synchronized (request.listener.manager) {
            ServerResponse<String> response = new ServerResponse<>(resultText, JsonValueReader.parser);
            // Only the status decides success here; the data field is not looked at.
            boolean moved = response.status == 0;
            if (moved) {
                LinkedList<EmojiEntry> todos = new LinkedList<>();
                for (int i = request.items.size() - 1; i >= 0; i--) {
                    Object o = request.items.get(i);
                    Pair<CollectionManager.ItemType, String> entry = (Pair<CollectionManager.ItemType, String>) o;
                    for (Iterator<EmojiEntry> it = request.listener.manager.collection.iterator(); it.hasNext(); ) {
                        EmojiEntry item = it.next();
                        if (TextUtils.equals(entry.first.value, item.type)) {
                            // Every matching entry is moved, not only the first; requested items
                            // with no local match are skipped.
                            if (item.emoji != null && TextUtils.equals(entry.second, item.emoji.getId())) {
                                todos.add(item);
                                it.remove();
                            }
                        }
                    }
                }
                for (EmojiEntry item : todos) {
                    request.listener.manager.collection.addFirst(item);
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
            // A transport failure ends the wait at once with done[1] instead of at the 15-second
            // deadline.
            request.done[1] = true;
            request.listener.manager.notifyAll();
        }
    }
}
