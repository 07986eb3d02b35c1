package com.valnezo.sdk.callback;

import java.util.List;

/**
 *  A callback interface that delivers a list of strings, or an error.
 */
public interface StringsCallback {
    /**
     * Receives the loaded strings. Failures go to onError instead.
     */
    void onLoaded(List<String> list);

    void onError(int code, String message);
}
