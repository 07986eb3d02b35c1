package com.valnezo.sdk.cache.codec;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

/**
 * Reads back a value of a FileCache from the given number of bytes.
 */
public interface Serializer<V> {
    V deserialize(InputStream in, long length) throws IOException, JSONException;
}
