package com.valnezo.api.data.parser;

import com.valnezo.util.StringReader;

import org.json.JSONObject;

/**
 * Reads one value of a JSON object; gives null when the key is missing or unreadable.
 */
public interface JsonValueReader<T> {
    JsonValueReader<String> parser = new StringReader();

    T read(JSONObject json, String key);
}
