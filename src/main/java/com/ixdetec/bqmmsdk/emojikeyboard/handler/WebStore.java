package com.ixdetec.bqmmsdk.emojikeyboard.handler;

import android.graphics.drawable.Drawable;

/**
 * Supplies the tab icon of the unicode emoji page.
 */
public interface WebStore {
    Drawable getTabIcon();
}
