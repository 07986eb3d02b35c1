package com.valnezo.api.model.parser;

import org.json.JSONArray;
import org.json.JSONException;

public interface ArrayParser<T> {
    T[] parse(JSONArray array) throws JSONException;
}
