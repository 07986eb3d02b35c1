/*
 * Adapts a typed store response into either a success or a failure result. The base class hands a
 * parsed BaseResponse to onSuccess, and handleResponse checks it. Subclasses then receive either
 * onSuccess(data, expiresIn) or onFailure(code, message). Only the data field decides success
 * here; the response status is not consulted.
 */
package com.valnezo.store.api;

import android.util.Log;

import com.valnezo.promotion.net.ApiCallback.AsyncCallback;
import com.valnezo.async.Callback.ExecType;

public abstract class DataCallback<D> extends AsyncCallback<BaseResponse<D>> {
    @Override
    protected void onSuccess(BaseResponse<D> response) {
        handleResponse(response);
    }

    /**
     * Without an explicit ExecType the callback runs with ExecType.Current.
     */
    protected DataCallback() {
        super(ExecType.Current);
    }

    protected DataCallback(ExecType execType) {
        super(execType);
    }

    protected void handleResponse(BaseResponse<D> response) {
        if (response == null) {
            throw new RuntimeException("Succeeded with null response.");
        } else if (response.getData() != null) {
            onSuccess(response.getData(), response.getExpiresIn());
        } else {
            logResponse(response);
            onFailure(404, "Response is empty or not right.");
        }
    }

    void logResponse(BaseResponse<D> response) {
        Log.w("ValnezoStore", "Responded " + response.getStatus() + " " + response.getMessage());
    }

    @Override
    protected abstract void onFailure(int code, String message);

    protected abstract void onSuccess(D data, long expiresIn);
}
