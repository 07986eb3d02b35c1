package com.ixdetec.bqmmsdk.util;

import android.widget.ImageView;

import com.ixdetec.bqmmsdk.cache.ImageLoader2;

/**
 * Loads store images (banners, recommended package pictures) into ImageViews.
 */
public class ImageLoader {

    public static ImageLoader2.Request with(ImageView view) {
        return ImageLoader2.with(view);
    }
}
