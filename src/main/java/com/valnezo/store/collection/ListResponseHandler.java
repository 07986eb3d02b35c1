package com.valnezo.store.collection;

import com.valnezo.async.Callback;
import com.valnezo.api.base.task.ApiTask;
import com.valnezo.store.api.ServerResponse;
import com.valnezo.store.entity.remote.collection.CollectionList;

/**
 * Hands the raw list response to the fetch callback, which parses and stores it.
 */
class ListResponseHandler extends ApiTask.AsyncCallback {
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
        request.callback.handle(new ServerResponse<>(resultText, CollectionList.parser));
    }

    @Override
    protected void onFailure(int code, String body) {
        // A transport failure is reported through logFailure, so the waiting check sees it as
        // failed and stops waiting.
        request.callback.logFailure(code, body);
    }
}
