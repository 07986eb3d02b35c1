package com.valnezo.sdk.config.model.data;

import org.json.JSONObject;

/**
 * Keyboard tab settings of the remote config.
 */
public class TabConfig {
    public final String defaultTab;

    protected TabConfig(JSONObject json) {
        defaultTab = json.optString("default_tab", null);
    }
}
