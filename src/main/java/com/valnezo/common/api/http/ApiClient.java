package com.valnezo.common.api.http;

import android.os.Message;

import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.promotion.net.StatefulApiClient;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Client of the store service: authorize() runs on the worker thread before every request, and
 * buildParams() adds the signed query parameters.
 */
public abstract class ApiClient extends StatefulApiClient {
    protected abstract int authorize();

    protected abstract Map<String, String> buildParams(String path, Map<String, String> params)
            throws NoSuchAlgorithmException;

    @Override
    protected int getResultCode() {
        return authorize();
    }

    @Override
    protected Map<String, String> signParams(String path, Map<String, String> params)
            throws NoSuchAlgorithmException {
        return buildParams(path, params);
    }

    @Override
    protected void dispatchMessage(int resultCode, Message message) {
        onResponse(resultCode, message);
    }

    protected void onResponse(int responseCode, Message message) {
        super.dispatchMessage(responseCode, message);
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(String path, Map<String, String> params, ApiCallback.AsyncCallback<T> callback) {
        get(path, params, (ApiCallback.AsyncCallback) callback);
    }

    @SuppressWarnings("unchecked")
    public <T> void execute(String path, Map<String, String> params, byte[] body,
            ApiCallback.AsyncCallback<T> callback) {
        post(path, params, body, (ApiCallback.AsyncCallback) callback);
    }

    public boolean isAlive() {
        return isRunning();
    }

    public void release() {
        shutdown();
    }
}
