package com.valnezo.core.api.model.entity;

import com.valnezo.api.data.model.action.LinkAction;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Full-screen promotion image; tapping it runs the action, the close button dismisses it.
 */
public class OverlayItem implements Serializable {
    public final String image;
    public final int width;
    public final int height;
    public final LinkAction action;

    public OverlayItem(JSONObject json) {
        image = json.optString("image", null);
        width = json.optInt("width", -1);
        height = json.optInt("height", -1);
        action = LinkAction.from(json.optJSONObject("action"));
    }
}
