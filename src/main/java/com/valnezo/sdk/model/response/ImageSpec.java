/*
 * Immutable bundle of image display settings: enabled and visible flags, a title, width and
 * height, and a GifListener kept as the style.
 */
package com.valnezo.sdk.model.response;

import com.valnezo.api2.GifListener;

public class ImageSpec {
    public final boolean enabled;
    public final String title;
    public final boolean visible;
    public final int width;
    public final int height;
    public final GifListener style;

    /**
     * All six values are stored exactly as passed; nothing is validated, so a zero or negative
     * width or height passes through.
     */
    public ImageSpec(boolean enabled, String title, boolean visible, int width, int height, GifListener style) {
        this.enabled = enabled;
        this.title = title;
        this.visible = visible;
        this.width = width;
        this.height = height;
        this.style = style;
    }
}
