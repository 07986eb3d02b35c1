/*
 * Supplies the drawable shown as the icon of the Unicode emoji tab.
 */
package com.valnezo.store.visible.ui;

import android.graphics.drawable.Drawable;

public interface DTStoreUnicodeEmojiTabIconProvider {
    public Drawable getIcon();
}
