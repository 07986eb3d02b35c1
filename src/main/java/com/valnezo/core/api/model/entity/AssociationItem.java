package com.valnezo.core.api.model.entity;

import com.valnezo.core.promotion.model.Promotion;

import org.json.JSONObject;

/**
 * A GIF suggested for what is typed: types 0, 1 and 3 are images to send, type 2 an ad.
 */
public class AssociationItem {
    public final int type;
    public final String id;
    public final String text;
    public final String imageUrl;
    public final String thumbnailUrl;
    public final String gifUrl;
    public final int width;
    public final int height;
    public final String format;
    public final String packageId;
    public final String animated;
    public final String extra;
    public final Promotion ad;

    public AssociationItem(JSONObject json) {
        type = json.optInt("type", 0);
        id = json.optString("guid", null);
        text = json.optString("text", null);
        imageUrl = json.optString("main", null);
        thumbnailUrl = json.optString("thumb", null);
        gifUrl = json.optString("gif_thumb", null);
        width = json.optInt("width", 0);
        height = json.optInt("height", 0);
        format = json.optString("format", null);
        packageId = json.optString("package_id", null);
        animated = json.optString("is_animated", null);
        extra = json.optString("extra", null);
        JSONObject adJson = json.optJSONObject("ad");
        ad = adJson != null ? new Promotion(adJson) : null;
    }
}
