package com.ixdetec.bqmmsdk.emojikeyboard.handler;

import android.graphics.drawable.Drawable;

/**
 * Supplies the app's picture of a unicode emoji, by code point; null keeps the font glyph.
 */
public interface EmojiStore {
    Drawable getDrawable(int codePoint);
}
