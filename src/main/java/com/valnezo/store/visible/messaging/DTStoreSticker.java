/*
 * Immutable pair holding a sticker's code and its accompanying text.
 */
package com.valnezo.store.visible.messaging;

public class DTStoreSticker {
    public final String code;
    public final String text;

    public DTStoreSticker(String code, String text) {
        this.code = code;
        this.text = text;
    }
}
