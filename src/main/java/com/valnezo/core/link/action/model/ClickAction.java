package com.valnezo.core.link.action.model;

import com.valnezo.api.data.model.action.LinkAction;

import org.json.JSONObject;

/**
 * The action of a keyboard ad.
 */
public class ClickAction extends LinkAction {
    public ClickAction(JSONObject json) {
        super(json);
    }
}
