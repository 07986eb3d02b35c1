/*
 * Supplies the text colours for a collection manager's delete and move-to-top buttons.
 */
package com.valnezo.store.visible.config;

public interface DTStoreCollectionManagerConfigProvider {
    public int deleteButtonTextColor();
    public int moveToTopButtonTextColor();
}
