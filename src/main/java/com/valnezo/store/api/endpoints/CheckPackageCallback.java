/*
 * Parses the reply of a new-package check into an ObjectResponse with CheckPackageParser and
 * passes it to the caller's DataCallback, which reports failure when the data field is absent.
 * Transport failures are forwarded unchanged.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.ObjectResponse;
import com.valnezo.store.api.model.NewPackageInfo;
import com.valnezo.store.api.parser.CheckPackageParser;

class CheckPackageCallback extends AsyncCallback<String> {
    final CheckPackageApi api;
    final DataCallback<NewPackageInfo> callback;

    CheckPackageCallback(CheckPackageApi api, ExecType execType, DataCallback<NewPackageInfo> callback) {
        super(execType);
        this.api = api;
        this.callback = callback;
    }

    @Override
    protected void onSuccess(String response) {
        handleResponse(response);
    }

    protected void handleResponse(String response) {
        // Parse errors inside ObjectResponse are swallowed, so a malformed body reaches the caller
        // as a response, not as an exception thrown here.
        ObjectResponse<NewPackageInfo> ret = new ObjectResponse<NewPackageInfo>(response, new CheckPackageParser());
        callback.callSuccess(ret);
    }

    @Override
    protected void onFailure(int code, String message) {
        callback.callFailure(code, message);
    }
}
