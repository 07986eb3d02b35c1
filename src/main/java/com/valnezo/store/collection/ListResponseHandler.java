/*
 * Passes the reply to the collection list request on to the ListRequest's callback: a received
 * body is parsed with EmojiList.DESERIALIZER and handed over, and a transport failure becomes a
 * logFailure call with the code and body.
 */
package com.valnezo.store.collection;

import com.valnezo.async.Callback;
import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.store.api.ServerResponse;
import com.valnezo.store.emojimodel.EmojiList;

class ListResponseHandler extends ApiCallback.AsyncCallback {
    final CollectionManager.ListRequest request;

    ListResponseHandler(CollectionManager.ListRequest request, Callback.ExecType t) {
        super(t);
        this.request = request;
    }

    @Override
    protected void onSuccess(Object result) {
        String resultText = (String) result;
        handleResponse(resultText);
    }

    protected void handleResponse(String resultText) {
        request.callback.handle(new ServerResponse<>(resultText, EmojiList.DESERIALIZER));
    }

    @Override
    protected void onFailure(int code, String body) {
        request.callback.logFailure(code, body);
    }
}
