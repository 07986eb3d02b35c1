package com.valnezo.core.api.model.entity;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * App link, optionally followed by "dtappurldt" and a market link.
 */
public class DeepLinkInfo implements Serializable {
    public final String link;

    public DeepLinkInfo(JSONObject json) {
        link = json.optString("link", null);
    }
}
