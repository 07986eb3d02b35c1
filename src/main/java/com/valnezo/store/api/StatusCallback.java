/*
 * Variant of DataCallback whose success test is the status code rather than the presence of data.
 */
package com.valnezo.store.api;

import com.valnezo.async.Callback.ExecType;

public abstract class StatusCallback<D> extends DataCallback<D> {
    @Override
    protected void onSuccess(BaseResponse<D> response) {
        handleResponse(response);
    }

    public StatusCallback() {
        super();
    }

    public StatusCallback(ExecType execType) {
        super(execType);
    }

    @Override
    protected void handleResponse(BaseResponse<D> response) {
        if (response != null) {
            // Status 0 succeeds even when data is null; any other status is logged and reported as
            // failure code 500.
            if (response.getStatus() == 0) {
                onSuccess(response.getData(), response.getExpiresIn());
            } else {
                logResponse(response);
                onFailure(500, "Response code indicates an error.");
            }
        } else {
            onSuccess(null, -1);
        }
    }

    @Override
    protected abstract void onSuccess(D data, long expiresIn);
}
