package com.valnezo.api.api2.net;

import android.os.Message;

import com.valnezo.promotion.net.BaseApiClient;

/**
 * Background worker whose process() runs before each queued message is handled.
 */
public abstract class SyncWorker extends BaseApiClient {
    protected abstract int process();

    protected abstract void handleMessage(int opCode, Message message);

    @Override
    protected int getResultCode() {
        return process();
    }

    @Override
    protected void dispatchMessage(int resultCode, Message message) {
        handleMessage(resultCode, message);
    }

    /**
     * Runs a first sync on the worker thread.
     */
    public void init() {
        sendHeartbeat();
    }

    public void release() {
        shutdown();
    }
}
