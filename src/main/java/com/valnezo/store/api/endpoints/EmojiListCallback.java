/*
 * Parses the reply of a multi-code emoji request into a ListResponse of Emoji2 built from
 * data_list, and passes it to the caller's StatusCallback. Transport failures are forwarded with
 * their code and message unchanged.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.ListResponse;
import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.model.Emoji2;
import com.valnezo.store.api.parser.EmojiParser;

import java.util.List;

class EmojiListCallback extends AsyncCallback<String> {
    final EmojiApi api;
    final StatusCallback<List<Emoji2>> callback;

    EmojiListCallback(EmojiApi api, ExecType execType, StatusCallback<List<Emoji2>> callback) {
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
        ListResponse<Emoji2> ret = new ListResponse<Emoji2>(response, new EmojiParser());

        // Entries the parser could not build are already dropped, so the list may be shorter than
        // the codes sent. The StatusCallback still accepts it on status 0 even when no entries
        // remain.
        callback.callSuccess(ret);
    }

    @Override
    protected void onFailure(int code, String message) {
        callback.callFailure(code, message);
    }

}
