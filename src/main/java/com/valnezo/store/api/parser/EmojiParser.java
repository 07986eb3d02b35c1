package com.valnezo.store.api.parser;

import com.valnezo.api2.DefaultJsonParser;
import com.valnezo.store.api.model.Emoji2;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmojiParser extends DefaultJsonParser<Emoji2> {
    @Override
    public Emoji2 constructFromArray(JSONArray array, int index) {
        JSONObject json = array.optJSONObject(index);
        return json != null ? new Emoji2(json) : null;
    }

    @Override
    public Emoji2 constructFromObject(JSONObject json, String key) {
        JSONObject data = json.optJSONObject(key);
        return data != null ? new Emoji2(data) : null;
    }
}
