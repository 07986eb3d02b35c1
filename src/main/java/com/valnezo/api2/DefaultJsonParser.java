package com.valnezo.api2;

import com.valnezo.api.api2.parser.ModelParser;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultJsonParser<T> implements ModelParser<T> {

    public T constructFromArray(JSONArray array, int index) {
        throw new RuntimeException("Not Implemented.");
    }

    @Override
    public T constructFromObject(JSONObject json, String key) {
        throw new RuntimeException("Not Implemented.");
    }
}
