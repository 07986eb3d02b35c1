/*
 * Callback that reports whether an image load succeeded, or failed with a code and an error
 * message.
 */
package com.valnezo.sdk.visible;

public interface DTOutcomeListener {
    void onSuccess();

    void onFailure(int code, String error);
}
