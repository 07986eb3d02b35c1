package com.valnezo.api2;

import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.api.api2.parser.keyword.KeywordParser;
import com.valnezo.async.Callback;

import java.net.HttpURLConnection;
import java.util.List;

class HotKeywordResponseHandler extends ApiCallback.AsyncCallback {
    final HotKeywordService owner;
    final KeywordCallback callback;

    HotKeywordResponseHandler(
            HotKeywordService owner, Callback.ExecType execType, KeywordCallback callback) {
        super(execType);

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(Object response) {
        parseKeywords((String) response);
    }

    @SuppressWarnings("unchecked")
    protected void parseKeywords(String jsonStr) {
        JsonResponse<List<String>> res = new JsonResponse<>(jsonStr, new KeywordParser());
        if (res.getData() != null) {
            callback.onSuccess(res.getData());
        } else {
            callback.onFailure(HttpURLConnection.HTTP_NOT_FOUND, "Hot keywords not found");
        }
    }

    @Override
    protected void onFailure(int status, String msg) {
        callback.onFailure(status, msg);
    }
}
