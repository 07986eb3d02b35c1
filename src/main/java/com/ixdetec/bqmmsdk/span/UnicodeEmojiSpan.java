package com.ixdetec.bqmmsdk.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws one unicode emoji character with the app's emoji picture instead of the font glyph.
 */
public class UnicodeEmojiSpan extends ImageSpan {

    public UnicodeEmojiSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
