package com.valnezo.api.remote.response.model;

import com.valnezo.api.data.model.action.LinkAction;

import org.json.JSONObject;

/**
 * The action behind a video's ad button.
 */
public class PromotionOpen extends LinkAction {
    public PromotionOpen(JSONObject json) {
        super(json);
    }
}
