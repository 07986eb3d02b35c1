package com.valnezo.api.api2.parser.keyword;

import com.valnezo.api.api2.parser.ModelParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class KeywordParser implements ModelParser<List<String>> {
    @Override
    public List<String> constructFromObject(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> keywords = new ArrayList<String>(array.length());
        for (int i = 0; i < array.length(); i++) {
            keywords.add(array.optString(i));
        }
        return keywords;
    }
}
