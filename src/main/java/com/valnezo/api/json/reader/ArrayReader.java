package com.valnezo.api.json.reader;

import org.json.JSONArray;

public interface ArrayReader<T> {
    T[] read(JSONArray array);
}
