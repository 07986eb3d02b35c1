/*
 * Turns EmojiManager sticker-send notifications into DTStoreSticker objects for the app. It reads
 * the listener from the shared ShopStatistics instance at each call; when none is set, the sticker
 * is not forwarded.
 */
package com.valnezo.store;

import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.visible.messaging.DTStoreSticker;
import com.ixdetec.bqmmsdk.manager.StickerSendListener;

class StickerSendAdapter implements StickerSendListener {
    final ShopStatistics storeManager;

    StickerSendAdapter(final ShopStatistics storeManager) {
        this.storeManager = storeManager;
    }

    @Override
    public void onStickerSend(String guid, String fileUrl) {
        DTStoreSendMessageListener messageListener = ShopStatistics.instance.sendMessageListener;
        if (messageListener != null) {
            messageListener.onSendSticker(new DTStoreSticker(guid, fileUrl));
        }
    }
}
