package com.valnezo.sdk.callback;

import com.valnezo.sdk.model.DTImage;

/**
 * This callback interface delivers a {@link DTImage} result.
 */
public interface ImageCallback {
    /**
     * Receives the resulting image. This interface defines no error path.
     */
    void onImage(DTImage image);
}
