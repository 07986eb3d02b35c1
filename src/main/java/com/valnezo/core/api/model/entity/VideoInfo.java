package com.valnezo.core.api.model.entity;

import com.valnezo.api.remote.response.model.PromotionOpen;

import org.json.JSONObject;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public final String url;
    public final int width;
    public final int height;
    public final String title;
    public final PromotionOpen promotionOpen;

    public VideoInfo(JSONObject json) {
        url = json.optString("url", null);
        width = json.optInt("width", -1);
        height = json.optInt("height", -1);
        title = json.optString("title", null);
        JSONObject open = json.optJSONObject("open");
        promotionOpen = open != null ? new PromotionOpen(open) : null;
    }
}
