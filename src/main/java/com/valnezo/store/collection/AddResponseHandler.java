/*
 * Turns the server's answer to an add request into a change of the shared collection and a signal
 * to the thread blocked in awaitAnswer.
 */
package com.valnezo.store.collection;

import com.valnezo.async.Callback;
import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.store.api.ServerResponse;
import com.valnezo.store.emojimodel.EmojiEntry;

class AddResponseHandler extends ApiCallback.AsyncCallback {
    final AddRequest request;

    AddResponseHandler(AddRequest request, Callback.ExecType t) {
        super(t);
        this.request = request;
    }

    @Override
    protected void onSuccess(Object result) {
        String resultText = (String) result;
        handleResponse(resultText);
    }

    protected void handleResponse(String resultText) {
        // Locking the manager guards the list and is required for notifyAll; it is the same
        // monitor that awaitAnswer waits on.
        synchronized (request.listener.manager) {
            ServerResponse<EmojiEntry> response = new ServerResponse<>(resultText, EmojiEntry.DESERIALIZER);
            if (response.status == 0 && response.data != null) {
                // The returned entry goes to the front, so the newest item is listed first.
                request.listener.manager.collection.addFirst(response.data);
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
            // A transport failure is reported like an error response: done[1] ends the wait at
            // once instead of at the 15-second deadline.
            request.done[1] = true;
            request.listener.manager.notifyAll();
        }
    }
}
