package com.ixdetec.bqmmsdk.view;

/**
 * A view that can rebuild the content identified by a key once the content's files are in place.
 */
public interface ContentReloader {
    void reload(String key);
}
