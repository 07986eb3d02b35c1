package com.valnezo.api.api2.parser.whitelist;

import com.valnezo.api.api2.parser.ModelParser;
import com.valnezo.sdk.filter.FilterConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class WhitelistResponseParser implements ModelParser<FilterConfig> {
    @Override
    public FilterConfig constructFromObject(JSONObject json, String key) {
        try {
            return new FilterConfig(json.getJSONObject(key));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
