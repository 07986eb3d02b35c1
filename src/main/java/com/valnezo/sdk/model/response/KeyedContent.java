package com.valnezo.sdk.model.response;

import com.valnezo.api.core.Content;

/**
 * Immutable pairing of a key with its content.
 */
public class KeyedContent {
    public final String key;
    public final Content content;

    public KeyedContent(String key, Content content) {
        this.key = key;
        this.content = content;
    }
}
