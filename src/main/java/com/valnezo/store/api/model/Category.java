package com.valnezo.store.api.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of packages on the store page; its type tells the keyboard's "recommend" and "preloads"
 * groups apart.
 */
public class Category {
    private final String guid;
    private final String name;
    private final String type;
    private final List<ApiResponse> items = new ArrayList<ApiResponse>();

    public Category(JSONObject json) {
        guid = json.optString("guid", null);
        name = json.optString("name", null);
        type = json.optString("type", null);
        JSONArray list = json.optJSONArray("packages");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                items.add(new ApiResponse(item));
            }
        }
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<ApiResponse> getItems() {
        return items;
    }
}
