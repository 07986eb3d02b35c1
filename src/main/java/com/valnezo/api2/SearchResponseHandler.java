package com.valnezo.api2;

import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.api.api2.parser.gif.GifListParser;
import com.valnezo.async.Callback;
import com.valnezo.model.ImageResponse;

import java.util.ArrayList;

class SearchResponseHandler extends ApiCallback.AsyncCallback {
    final GifService owner;
    final GifListCallback callback;

    SearchResponseHandler(
            GifService owner, Callback.ExecType execType, GifListCallback callback) {

        super(execType);

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object response) {
        parseSearchResults((String) response);
    }

    public void parseSearchResults(String jsonStr) {
        JsonResponse<ArrayList<ImageResponse>> res = new JsonResponse<>(jsonStr, new GifListParser());

        if (res.getData() != null) {
            callback.onSuccess(res.getData());
        } else {
            callback.onFailure(500, "Failed parsing gif list.");
        }
    }

    @Override
    public void onFailure(int status, String msg) {
        callback.onFailure(status, msg);
    }
}
