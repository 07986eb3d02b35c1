/*
 * ThemeConfig implementation with fixed opaque ARGB colors: light grey background, white text, and
 * a pink-red highlight.
 */
package com.valnezo.sdk.visible.config;

public class DefaultImageStyle implements ThemeConfig {
    @Override
    public int backgroundColor() {
        return 0xFFCBCBCB;
    }

    @Override
    public int textColor() {
        return 0xffffffff;
    }

    @Override
    public int highlightColor() {
        return 0xFFFF0066;
    }
}
