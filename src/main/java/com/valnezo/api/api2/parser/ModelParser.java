package com.valnezo.api.api2.parser;

import org.json.JSONObject;

public interface ModelParser<T> {
    T constructFromObject(JSONObject json, String key);
}
