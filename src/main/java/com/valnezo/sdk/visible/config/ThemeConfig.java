/*
 * Color contract with background, text and highlight colors; DTImageView applies one to its title
 * badge.
 */
package com.valnezo.sdk.visible.config;

public interface ThemeConfig {
    int backgroundColor();

    int textColor();

    int highlightColor();
}
