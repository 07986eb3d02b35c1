package com.valnezo.api.internal.data;

import com.valnezo.api.data.model.action.LinkAction;

import org.json.JSONObject;

public class AdItemInfo {
    public final String id;
    public final LinkAction action;

    public AdItemInfo(JSONObject json) {
        id = json.optString("id", null);
        action = LinkAction.from(json.optJSONObject("action"));
    }
}
