package com.valnezo.store.api.parser;

import com.valnezo.api2.DefaultJsonParser;

import org.json.JSONObject;

/**
 * Reads the text a usage report is answered with.
 */
public class EmojiUsageParser extends DefaultJsonParser<String> {
    @Override
    public String constructFromObject(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }
}
