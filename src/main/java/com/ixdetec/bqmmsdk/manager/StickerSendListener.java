package com.ixdetec.bqmmsdk.manager;

/**
 * Told when the user sends a sticker from the keyboard.
 */
public interface StickerSendListener {
    void onStickerSend(String guid, String fileUrl);
}
