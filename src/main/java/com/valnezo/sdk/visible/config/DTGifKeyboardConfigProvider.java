/*
 * Contract that supplies colors, border settings and typefaces for two elements of the GIF
 * keyboard: hot keywords and the search text. DTDefaultGifKeyboardConfigProvider gives one
 * complete set of values, and the color methods return ARGB ints.
 */
package com.valnezo.sdk.visible.config;

import android.graphics.Typeface;

public interface DTGifKeyboardConfigProvider {
    Typeface hotKeywordTypeface();

    int hotKeywordColor();

    int hotKeywordBackgroundColor();

    int hotKeywordBorderColor();

    float hotKeywordBorderRadiusDp();

    float hotKeywordBorderWidthDp();

    Typeface searchTextTypeface();

    int searchTextColor();

    int searchTextBackgroundColor();

    int searchTextBorderColor();

    float searchTextBorderRadiusDp();

    float searchTextBorderWidthDp();
}
