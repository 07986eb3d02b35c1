/*
 * Shared load-state enum returned by getState() in DTImageView and PromoItemView.
 */
package com.valnezo.sdk.visible.state;

public interface LoadStateOwner {
    enum LoadState {
        LOADING, READY, FAILED
    }
}
