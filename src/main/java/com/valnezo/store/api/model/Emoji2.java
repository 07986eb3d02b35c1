package com.valnezo.store.api.model;

import org.json.JSONObject;

/**
 * A sticker of the store service.
 */
public class Emoji2 {
    private String guid;
    private String code;
    private String text;
    private String packageId;
    private String thumb;
    private String main;
    private boolean emoji;

    public Emoji2() {
    }

    public Emoji2(JSONObject json) {
        guid = json.optString("guid", null);
        code = json.optString("code", null);
        text = json.optString("text", null);
        packageId = json.optString("package_id", null);
        thumb = json.optString("thumb", null);
        main = json.optString("main", null);
        emoji = json.optBoolean("is_emoji", false);
    }

    public String getId() {
        return guid;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getThumbnail() {
        return thumb;
    }

    public String getImage() {
        return main;
    }

    public boolean isEmoji() {
        return emoji;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }
}
