/*
 * KeyboardStyle implementation returning a dark grey opaque background, white text, and fixed icon
 * size and padding values of 55 and 19.
 */
package com.valnezo.sdk.visible.config;

public class DefaultKeyboardStyle implements KeyboardStyle {
    @Override
    public int backgroundColor() {
        return 0xFF2E2E2E;
    }

    @Override
    public int textColor() {
        return 0xffffffff;
    }

    @Override
    public int iconSize() {
        return 55;
    }

    @Override
    public int iconPadding() {
        return 19;
    }
}
