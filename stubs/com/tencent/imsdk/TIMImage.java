// Stand-in for Tencent IM's TIMImage: one image of an image element, its url and size.
package com.tencent.imsdk;

import android.graphics.BitmapFactory;

public class TIMImage {
    private final String url;
    private final long width;
    private final long height;

    TIMImage(String path) {
        url = path;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        width = Math.max(o.outWidth, 0);
        height = Math.max(o.outHeight, 0);
    }

    public String getUrl() {
        return url;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
