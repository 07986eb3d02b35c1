package com.valnezo.api.data.promotion;

import com.valnezo.api.data.model.action.LinkAction;

import org.json.JSONObject;

/**
 * The promotion of a sticker code: when it runs, the image shown for it and what a tap opens. The
 * empty info never runs.
 */
public class EmojiCodeInfo {
    public final long startTime;
    public final long endTime;
    public final String image;
    public final String title;
    public final LinkAction link;
    private final JSONObject json;

    public EmojiCodeInfo() {
        this(new JSONObject());
    }

    EmojiCodeInfo(JSONObject json) {
        this.json = json;
        startTime = json.optLong("start_time", 0);
        endTime = json.optLong("end_time", -1);
        image = json.optString("image", null);
        title = json.optString("title", null);
        link = LinkAction.from(json.optJSONObject("action"));
    }

    JSONObject toJson() {
        return json;
    }
}
