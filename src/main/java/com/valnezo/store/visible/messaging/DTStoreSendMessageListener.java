/*
 * Receives what the user sends, with one method for an image and one for a sticker.
 */
package com.valnezo.store.visible.messaging;

import com.valnezo.sdk.model.DTImage;

public interface DTStoreSendMessageListener {
    public void onSendDTImage(DTImage image);
    public void onSendSticker(DTStoreSticker sticker);
}
