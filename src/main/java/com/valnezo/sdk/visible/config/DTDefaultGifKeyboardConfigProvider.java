/*
 * Default style values for the hot-keyword chips and the search text of the GIF keyboard. Colors
 * are ARGB ints, and radii and border widths are floats.
 */
package com.valnezo.sdk.visible.config;

import android.graphics.Typeface;

public class DTDefaultGifKeyboardConfigProvider implements DTGifKeyboardConfigProvider {
    @Override
    public Typeface hotKeywordTypeface() {
        // Returns null for both typefaces; whoever consumes the provider decides what null means.
        return null;
    }

    @Override
    public int hotKeywordColor() {
        // The top byte 0xFF makes this and the other 0xFF… colors fully opaque.
        return 0xFF00BFDF;
    }

    @Override
    public int hotKeywordBackgroundColor() {
        return 0xFFF4F4F4;
    }

    @Override
    public int hotKeywordBorderColor() {
        return 0xFFDEDEDE;
    }

    @Override
    public float hotKeywordBorderRadiusDp() {
        return 8f;
    }

    @Override
    public float hotKeywordBorderWidthDp() {
        return 1f;
    }

    @Override
    public Typeface searchTextTypeface() {
        return null;
    }

    @Override
    public int searchTextColor() {
        return 0xff000000;
    }

    @Override
    public int searchTextBackgroundColor() {
        // Alpha byte 0x00, so the search text background is fully transparent.
        return 0x00000000;
    }

    @Override
    public int searchTextBorderColor() {
        return 0xFFDEDEDE;
    }

    @Override
    public float searchTextBorderRadiusDp() {
        // Returns -1 unchanged; any meaning of a negative radius is up to the consumer.
        return -1;
    }

    @Override
    public float searchTextBorderWidthDp() {
        return 1;
    }
}
