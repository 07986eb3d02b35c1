package com.valnezo.sdk.callback;

import com.valnezo.model.ImageResponse;

import java.util.ArrayList;

/**
 * Delivers the loaded image responses, or an error through onError.
 */
public interface ItemsCallback {
    void onLoaded(ArrayList<ImageResponse> itemsArrayList);

    /**
     * Notify the caller that an error has occurred.
     *
     * @param code The error code
     * @param message The error message
     */
    void onError(int code, String message);
}
