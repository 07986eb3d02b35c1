/*
 * Callback receiving an error code and message when something fails.
 */
package com.valnezo.api.callback;

public interface ErrorCallback {
    public void onError(int errCode, String message);
}
