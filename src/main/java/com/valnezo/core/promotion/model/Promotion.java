package com.valnezo.core.promotion.model;

import com.valnezo.api.data.model.action.LinkAction;

import org.json.JSONObject;

public class Promotion {
    public final String guid;
    public final LinkAction action;

    public Promotion(JSONObject json) {
        guid = json.optString("guid", null);
        action = LinkAction.from(json.optJSONObject("action"));
    }
}
