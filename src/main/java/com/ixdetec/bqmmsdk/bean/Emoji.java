package com.ixdetec.bqmmsdk.bean;

import java.io.Serializable;

/**
 * One emoji of a package. Field names are the column names DbHelper stores; thumbail keeps its
 * spelling because the queries name that column.
 */
public class Emoji implements Serializable {

    private int id;
    private String guid;
    private String emoCode;
    private String emoText;
    private String packageId;
    private String thumbail;
    private String mainImage;
    private String pathofThumb;
    private String pathofImage;
    private String isDefaultEmoji = "0";
    private boolean isEmoji;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getEmoCode() {
        return emoCode;
    }

    public void setEmoCode(String emoCode) {
        this.emoCode = emoCode;
    }

    public String getEmoText() {
        return emoText;
    }

    public void setEmoText(String emoText) {
        this.emoText = emoText;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getThumbail() {
        return thumbail;
    }

    public void setThumbail(String thumbail) {
        this.thumbail = thumbail;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getPathofThumb() {
        return pathofThumb;
    }

    public void setPathofThumb(String pathofThumb) {
        this.pathofThumb = pathofThumb;
    }

    public String getPathofImage() {
        return pathofImage;
    }

    public void setPathofImage(String pathofImage) {
        this.pathofImage = pathofImage;
    }

    /**
     * True for small emojis shown inline with text, false for big stickers.
     */
    public boolean isEmoji() {
        return isEmoji;
    }

    public void setIsEmoji(boolean isEmoji) {
        this.isEmoji = isEmoji;
    }
}
