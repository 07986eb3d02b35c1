package com.valnezo.store.api.parser;

import com.valnezo.api2.DefaultJsonParser;
import com.valnezo.store.api.model.AccessToken;

import org.json.JSONObject;

public class AccessTokenParser extends DefaultJsonParser<AccessToken> {
    @Override
    public AccessToken constructFromObject(JSONObject json, String key) {
        JSONObject data = json.optJSONObject(key);
        if (data == null || !data.has("access_token")) {
            return null;
        }
        return new AccessToken(data.optString("access_token"), data.optLong("expires_in", 0));
    }
}
