package com.valnezo.store.api.parser;

import com.valnezo.api2.DefaultJsonParser;
import com.valnezo.store.api.model.NewPackageInfo;

import org.json.JSONObject;

public class CheckPackageParser extends DefaultJsonParser<NewPackageInfo> {
    @Override
    public NewPackageInfo constructFromObject(JSONObject json, String key) {
        JSONObject data = json.optJSONObject(key);
        return data != null ? new NewPackageInfo(data) : null;
    }
}
