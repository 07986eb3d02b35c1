package com.valnezo.api.promotion.parse.json;

import com.valnezo.api.api2.parser.ModelParser;
import com.valnezo.core.api.model.entity.AssociationItem;

import org.json.JSONArray;
import org.json.JSONObject;

public class GifArrayParser implements ModelParser<AssociationItem[]> {
    @Override
    public AssociationItem[] constructFromObject(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        AssociationItem[] items = new AssociationItem[array.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new AssociationItem(array.optJSONObject(i));
        }
        return items;
    }
}
