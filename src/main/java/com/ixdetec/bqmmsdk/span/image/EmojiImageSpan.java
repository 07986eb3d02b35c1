package com.ixdetec.bqmmsdk.span.image;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws a package emoji's picture over its bracketed code in edited text.
 */
public class EmojiImageSpan extends ImageSpan {

    public EmojiImageSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
    }
}
