package com.valnezo.api.json.reader;

import org.json.JSONArray;

public interface ArrayItemReader<T> {
    T read(JSONArray array, int index);
}
