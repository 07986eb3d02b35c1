/*
 * Listener told of success, or of failure with code and reason.
 */
package com.valnezo.api;

public interface ResultListener {
    public void onSuccess();
    public void onFailure(int code, String reason);
}
