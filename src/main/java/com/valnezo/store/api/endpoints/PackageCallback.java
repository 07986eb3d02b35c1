/*
 * Parses the reply of a single package request into an ObjectResponse of ApiResponse with
 * PackageParser and hands it to the caller's DataCallback. Transport failures are forwarded with
 * their code and message unchanged.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.ObjectResponse;
import com.valnezo.store.api.model.ApiResponse;
import com.valnezo.store.api.parser.PackageParser;

class PackageCallback extends AsyncCallback<String> {
    final PackageApi api;
    final DataCallback<ApiResponse> callback;

    PackageCallback(PackageApi api, ExecType execType, DataCallback<ApiResponse> callback) {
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
        ObjectResponse<ApiResponse> ret = api.request(response, new PackageParser());

        // Parsing goes through api.request, which builds the same ObjectResponse the sibling
        // callbacks construct directly, so a missing data field becomes the DataCallback's 404
        // failure.
        callback.callSuccess(ret);
    }

    @Override
    protected void onFailure(int code, String message) {
        callback.callFailure(code, message);
    }

}
