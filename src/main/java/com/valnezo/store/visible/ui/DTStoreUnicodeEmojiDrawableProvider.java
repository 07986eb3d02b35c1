/*
 * Maps a Unicode code point to the drawable used to render that emoji.
 */
package com.valnezo.store.visible.ui;

import android.graphics.drawable.Drawable;

public interface DTStoreUnicodeEmojiDrawableProvider {
    public Drawable getDrawableFromCodePoint(int cp);
}
