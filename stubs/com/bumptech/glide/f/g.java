// Stand-in for Glide's RequestOptions under its obfuscated name: the real RequestOptions.
package com.bumptech.glide.f;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.m;
import com.bumptech.glide.request.RequestOptions;

public class g extends RequestOptions {
    /** placeholder */
    public RequestOptions f(int resourceId) {
        return placeholder(resourceId);
    }

    /** override */
    public RequestOptions b(int width, int height) {
        return override(width, height);
    }

    /** transform */
    public RequestOptions b(Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    /** transform(Transformation...) */
    @SuppressWarnings("unchecked")
    public RequestOptions a(m[] transformations) {
        return transform((Transformation<Bitmap>[]) transformations);
    }
}
