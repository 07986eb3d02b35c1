package com.valnezo.store.api.model;

import org.json.JSONObject;

/**
 * The newest package of the store and how many packages are new.
 */
public class NewPackageInfo {
    private final String guid;
    private final int count;

    public NewPackageInfo(JSONObject json) {
        guid = json.optString("guid", null);
        count = json.optInt("count", 0);
    }

    public String getGuid() {
        return guid;
    }

    public int getCount() {
        return count;
    }
}
