/*
 * Contract for keyboard styling: background and text colors as ints, plus integer icon size and
 * icon padding.
 */
package com.valnezo.sdk.visible.config;

public interface KeyboardStyle {
    int backgroundColor();

    int textColor();

    int iconSize();

    int iconPadding();
}
