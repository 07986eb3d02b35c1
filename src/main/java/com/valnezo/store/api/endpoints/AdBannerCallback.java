/*
 * Bridges the raw string reply of an ad banner request to the caller's DataCallback. The body is
 * parsed into an ObjectResponse with AdBannerParser and passed on with callSuccess. Transport
 * failures are forwarded with their code and message unchanged.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.ObjectResponse;
import com.valnezo.store.api.model.AdBanner;
import com.valnezo.store.api.parser.AdBannerParser;

class AdBannerCallback extends AsyncCallback<String> {
    final AdBannerApi api;
    final DataCallback<AdBanner> callback;

    AdBannerCallback(AdBannerApi api, ExecType execType, DataCallback<AdBanner> callback) {
        super(execType);
        this.api = api;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(String response) {
        handleResponse(response);
    }

    protected void handleResponse(String response) {
        // Parsing is done here, before the caller's callback is involved, so that callback only
        // ever sees the typed response.
        ObjectResponse<AdBanner> ret = new ObjectResponse<AdBanner>(response, new AdBannerParser());
        callback.callSuccess(ret);
    }

    @Override
    protected void onFailure(int code, String message) {
        callback.callFailure(code, message);
    }
}
