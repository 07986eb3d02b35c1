package com.valnezo.api.api2.net;

import android.os.Message;

import com.valnezo.promotion.net.ApiCallback;
import com.valnezo.promotion.net.StatefulApiClient;
import com.valnezo.promotion.net.StreamHandler;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Signed client of the api2 services. Requests pass through the worker thread, where process() runs
 * first, and then go to the shared request pool with the raw body handed to the callback.
 */
public abstract class BaseClient extends StatefulApiClient {
    public static StreamHandler<String> defaultOptions = stringHandler;

    protected abstract Map<String, String> sign(String urlPath, Map<String, String> params)
            throws NoSuchAlgorithmException;

    protected abstract int process();

    @Override
    protected Map<String, String> signParams(String path, Map<String, String> params)
            throws NoSuchAlgorithmException {
        return sign(path, params);
    }

    @Override
    protected int getResultCode() {
        return process();
    }

    @Override
    protected void dispatchMessage(int resultCode, Message message) {
        handleMessage(resultCode, message);
    }

    /**
     * Runs the queued GET or POST; subclasses handle their own message codes first.
     */
    protected void handleMessage(int opCode, Message message) {
        super.dispatchMessage(opCode, message);
    }

    /**
     * Runs process() on the worker thread without a request.
     */
    public void scheduleStart() {
        sendHeartbeat();
    }

    public void request(String path, ApiCallback.AsyncCallback<String> callback) {
        get(path, callback);
    }

    public void request(String path, Map<String, String> params, ApiCallback.AsyncCallback<String> callback) {
        get(path, params, callback);
    }

    public void requestWithBody(String path, Map<String, String> params, byte[] body,
            ApiCallback.AsyncCallback<String> callback) {
        post(path, params, body, callback);
    }

    public void close() {
        shutdown();
    }

    public void release() {
        close();
    }
}
