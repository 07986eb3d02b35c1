package com.valnezo.store.api.parser;

import com.valnezo.api2.DefaultJsonParser;
import com.valnezo.store.api.model.ApiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackageParser extends DefaultJsonParser<ApiResponse> {
    @Override
    public ApiResponse constructFromArray(JSONArray array, int index) {
        JSONObject json = array.optJSONObject(index);
        return json != null ? new ApiResponse(json) : null;
    }

    @Override
    public ApiResponse constructFromObject(JSONObject json, String key) {
        JSONObject data = json.optJSONObject(key);
        return data != null ? new ApiResponse(data) : null;
    }
}
