package com.valnezo.api.base.task;

import android.os.Message;

import com.valnezo.promotion.net.BaseApiClient;

/**
 * Background worker that checks its status before handing each queued message the result.
 */
public abstract class StatusWorker extends BaseApiClient {
    protected abstract int checkStatus();

    protected abstract void handleResult(int status, Message message);

    protected abstract String statusText(int status);

    @Override
    protected int getResultCode() {
        return checkStatus();
    }

    @Override
    protected void dispatchMessage(int resultCode, Message message) {
        handleResult(resultCode, message);
    }

    @Override
    protected String getErrorMessage(int code) {
        return statusText(code);
    }

    public void startWorker() {
        sendHeartbeat();
    }
}
