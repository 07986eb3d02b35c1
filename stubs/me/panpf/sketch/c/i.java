// Stand-in for Sketch 2.x's ImageAttrs (obfuscated c.i): what a displayed image was.
package me.panpf.sketch.c;

public class i {
    private final String mimeType;
    private final int width, height;

    public i(String mimeType, int width, int height) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
    }

    public String getMimeType() { return mimeType; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
