/*
 * Parses the reply of a batch package request into a ListResponse of ApiResponse from the
 * data_list array and passes it to the caller's StatusCallback. Transport failures bypass parsing
 * and are forwarded unchanged.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.ListResponse;
import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.model.ApiResponse;
import com.valnezo.store.api.parser.PackageParser;

import java.util.List;

class PackageListCallback extends AsyncCallback<String> {
    final PackageApi api;
    final StatusCallback<List<ApiResponse>> callback;

    PackageListCallback(PackageApi api, ExecType execType, StatusCallback<List<ApiResponse>> callback) {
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
        ListResponse<ApiResponse> ret = new ListResponse<ApiResponse>(response, new PackageParser());

        // Success is then decided by status alone, so status 0 with no parsable packages still
        // reaches onSuccess, with data as the base response holds it.
        callback.callSuccess(ret);
    }

    @Override
    protected void onFailure(int code, String message) {
        callback.callFailure(code, message);
    }
}
