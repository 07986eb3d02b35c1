package com.valnezo.store.api.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The packages a store page shows in its banner.
 */
public class AdBanner {
    private final List<ApiResponse> packages = new ArrayList<ApiResponse>();

    public AdBanner(JSONObject json) {
        JSONArray list = json.optJSONArray("packages");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                packages.add(new ApiResponse(item));
            }
        }
    }

    public List<ApiResponse> getItems() {
        return packages;
    }
}
