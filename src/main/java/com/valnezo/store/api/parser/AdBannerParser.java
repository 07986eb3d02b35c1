package com.valnezo.store.api.parser;

import com.valnezo.api2.DefaultJsonParser;
import com.valnezo.store.api.model.AdBanner;

import org.json.JSONObject;

public class AdBannerParser extends DefaultJsonParser<AdBanner> {
    @Override
    public AdBanner constructFromObject(JSONObject json, String key) {
        JSONObject data = json.optJSONObject(key);
        return data != null ? new AdBanner(data) : null;
    }
}
