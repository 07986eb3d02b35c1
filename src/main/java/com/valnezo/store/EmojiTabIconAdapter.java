/*
 * Lets WebStore get the emoji tab icon from the public provider, and returns null when no provider
 * was given.
 */
package com.valnezo.store;

import android.graphics.drawable.Drawable;

import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiTabIconProvider;
import com.ixdetec.bqmmsdk.emojikeyboard.handler.WebStore;

class EmojiTabIconAdapter implements WebStore {
    private DTStoreUnicodeEmojiTabIconProvider provider;

    EmojiTabIconAdapter(DTStoreUnicodeEmojiTabIconProvider tabIconProvider) {
        this.provider = tabIconProvider;
    }

    @Override
    public Drawable getTabIcon() {
        return provider != null ? provider.getIcon() : null;
    }

}
