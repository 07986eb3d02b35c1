package com.valnezo.sdk.cache.entry;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A value a FileCache can store.
 */
public interface CacheValue {
    void writeTo(OutputStream out) throws IOException;
}
