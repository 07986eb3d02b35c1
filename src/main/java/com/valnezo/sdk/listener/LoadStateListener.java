package com.valnezo.sdk.listener;

/**
 * Told whether an item finished loading.
 */
public interface LoadStateListener {
    void onLoadSuccess();

    void onLoadFailure();
}
