/*
 * Default colour provider: delete button text is red and move-to-top button text is black, both
 * returned as packed Android colour integers.
 */
package com.valnezo.store.visible.config;

import android.graphics.Color;

public class DTStoreDefaultCollectionManagerConfigProvider implements DTStoreCollectionManagerConfigProvider {
    public DTStoreDefaultCollectionManagerConfigProvider() {
    }

    @Override
    public int deleteButtonTextColor() {
        return Color.RED;
    }

    @Override
    public int moveToTopButtonTextColor() {
        return Color.BLACK;
    }
}
