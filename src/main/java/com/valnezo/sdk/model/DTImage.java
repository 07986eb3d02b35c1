/*
 * Immutable description of one image: its id, text, image reference, pixel size and whether it
 * animates, set once and exposed through getters.
 */
package com.valnezo.sdk.model;

public class DTImage {
    private String id;
    private String text;
    private int width;
    private int height;
    private String image;
    private boolean animated;

    /**
     * The parameter order puts image before width and height, which differs from the field order
     * above, so positional callers must match this signature.
     */
    public DTImage(String id, String text, String image, int width, int height, boolean animated) {
        this.id = id;
        this.text = text;
        this.image = image;
        this.width = width;
        this.height = height;
        this.animated = animated;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAnimated() {
        return animated;
    }
}
