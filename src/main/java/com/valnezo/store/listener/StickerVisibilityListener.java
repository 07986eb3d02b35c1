package com.valnezo.store.listener;

/**
 * A sticker page told when it is shown or hidden, so its animated stickers play only while seen.
 */
public interface StickerVisibilityListener {
    void onVisible();

    void onHidden();

    void playVisibleStickers();
}
