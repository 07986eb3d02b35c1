package com.valnezo.core.config.remote.model;

import com.valnezo.sdk.config.model.data.TabConfig;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Remote config of the SDK, kept as the JSON it came from so it can be stored and read back.
 */
public class ServerConfig extends TabConfig {
    public final long cacheDuration;
    public final String type;
    public final long interval;
    public final long syncInterval;
    public final boolean trendingEnabled;
    public final boolean promotionEnabled;
    private final HashMap<String, StorePage> pages = new HashMap<>();
    private final JSONObject json;

    public ServerConfig(JSONObject json) {
        super(json);
        this.json = json;
        cacheDuration = json.optLong("cache_duration", 300000L);
        type = json.optString("type", null);
        interval = json.optLong("interval", 24 * 3600 * 1000L);
        syncInterval = json.optLong("sync_interval", 12 * 60 * 60 * 1000L);
        trendingEnabled = json.optBoolean("trending_enabled", false);
        promotionEnabled = json.optBoolean("promotion_enabled", false);
        JSONObject pageJson = json.optJSONObject("pages");
        if (pageJson != null) {
            for (java.util.Iterator<String> keys = pageJson.keys(); keys.hasNext(); ) {
                String name = keys.next();
                JSONObject page = pageJson.optJSONObject(name);
                if (page != null) {
                    pages.put(name, new StorePage(name, page));
                }
            }
        }
    }

    /**
     * The named page, or null when the config has none.
     */
    public StorePage getPage(String name) {
        return pages.get(name);
    }

    public JSONObject toJson() {
        return json;
    }
}
