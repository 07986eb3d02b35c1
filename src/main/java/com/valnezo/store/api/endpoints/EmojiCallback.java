/*
 * Parses the reply of a single emoji lookup into an ObjectResponse with EmojiParser and passes it
 * to the caller's DataCallback. Failures reported by the base class are forwarded with the same
 * code and message.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.ObjectResponse;
import com.valnezo.store.api.model.Emoji2;
import com.valnezo.store.api.parser.EmojiParser;

class EmojiCallback extends AsyncCallback<String> {
    final EmojiApi api;
    final DataCallback<Emoji2> callback;

    EmojiCallback(EmojiApi api, ExecType execType, DataCallback<Emoji2> callback) {
        super(execType);
        this.api = api;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(String response) {
        handleResponse(response);
    }

    protected void handleResponse(String response) {
        // Deserialize response to Java Objects.
        ObjectResponse<Emoji2> ret = new ObjectResponse<Emoji2>(response, new EmojiParser());

        // The caller's DataCallback decides success by whether data was parsed, not by the
        // response status.
        callback.callSuccess(ret);
    }

    @Override
    protected void onFailure(int code, String message) {
        callback.callFailure(code, message);
    }
}
