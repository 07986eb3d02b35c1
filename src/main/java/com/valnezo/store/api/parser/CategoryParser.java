package com.valnezo.store.api.parser;

import com.valnezo.api2.DefaultJsonParser;
import com.valnezo.store.api.model.Category;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryParser extends DefaultJsonParser<Category> {
    @Override
    public Category constructFromArray(JSONArray array, int index) {
        JSONObject json = array.optJSONObject(index);
        return json != null ? new Category(json) : null;
    }
}
