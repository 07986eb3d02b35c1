/*
 * Pairs a string key with one ContentItem so both can be passed around as a single final value.
 */
package com.valnezo.sdk.model.response;

import com.valnezo.api.core.content.model.ContentItem;

public class KeyedContent {
    public final String key;
    public final ContentItem content;

    public KeyedContent(String key, ContentItem content) {
        this.key = key;
        this.content = content;
    }
}
