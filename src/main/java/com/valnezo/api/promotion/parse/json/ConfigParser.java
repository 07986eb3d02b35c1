package com.valnezo.api.promotion.parse.json;

import com.valnezo.api.api2.parser.ModelParser;
import com.valnezo.core.config.remote.model.ServerConfig;

import org.json.JSONObject;

public class ConfigParser implements ModelParser<ServerConfig> {
    @Override
    public ServerConfig constructFromObject(JSONObject json, String key) {
        JSONObject data = json.optJSONObject(key);
        return data != null ? new ServerConfig(data) : null;
    }
}
