/*
 * Lets EmojiStore get unicode emoji drawables from the public provider, and returns null when no
 * provider was given.
 */
package com.valnezo.store;

import android.graphics.drawable.Drawable;

import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiDrawableProvider;
import com.ixdetec.bqmmsdk.emojikeyboard.handler.EmojiStore;

class EmojiDrawableAdapter implements EmojiStore {

    private DTStoreUnicodeEmojiDrawableProvider provider;

    EmojiDrawableAdapter(DTStoreUnicodeEmojiDrawableProvider provider) {
        this.provider = provider;
    }

    @Override
    public Drawable getDrawable(int unicode) {
        return provider != null ? provider.getDrawableFromCodePoint(unicode) : null;
    }

}
