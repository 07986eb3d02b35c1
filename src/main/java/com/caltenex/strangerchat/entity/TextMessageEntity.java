/*
 * Holds one text message. The constructor sets the plain text, an int face type and a JSON array
 * string, while the emoji text, a DTStoreSticker and a DTImage are filled only through their
 * setters.
 */
package com.caltenex.strangerchat.entity;

import com.valnezo.sdk.model.DTImage;
import com.valnezo.store.visible.messaging.DTStoreSticker;

public class TextMessageEntity {

    /**
     * The constructor does not set this, so it is null until setEmojiText is called.
     */
    private String emojiText;
    private String pureText;
    private int faceType;
    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    private String jsonArrayData;
    /**
     * Both this and dtImage stay null unless a setter supplies them.
     */
    private DTStoreSticker dtStoreSticker;
    private DTImage dtImage;

    public TextMessageEntity(String pureText, int faceType, String jsonArrayData) {
        this.pureText = pureText;
        this.faceType = faceType;
        this.jsonArrayData = jsonArrayData;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getPureText() {
        return pureText;
    }

    public void setPureText(String pureText) {
        this.pureText = pureText;
    }

    public int getFaceType() {
        return faceType;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    public String getJsonArrayData() {
        return jsonArrayData;
    }

    public void setJsonArrayData(String jsonArrayData) {
        this.jsonArrayData = jsonArrayData;
    }

    public DTStoreSticker getDtStoreSticker() {
        return dtStoreSticker;
    }

    public void setDtStoreSticker(DTStoreSticker dtStoreSticker) {
        this.dtStoreSticker = dtStoreSticker;
    }

    public DTImage getDtImage() {
        return dtImage;
    }

    public void setDtImage(DTImage dtImage) {
        this.dtImage = dtImage;
    }

    /**
     * Prints only pureText, faceType and jsonArrayData; emojiText, the sticker and the image are
     * left out, so two messages can print the same and still differ.
     */
    @Override
    public String toString() {
        return "TextMessageEntity{" +
                "pureText='" + pureText + '\'' +
                ", faceType=" + faceType +
                ", jsonArrayData='" + jsonArrayData + '\'' +
                '}';
    }
}
