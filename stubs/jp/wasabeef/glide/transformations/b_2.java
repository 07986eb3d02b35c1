// Stand-in for glide-transformations' BlurTransformation under its obfuscated name: the real one.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;

import com.bumptech.glide.load.m;

public class b_2 extends BlurTransformation implements m<Bitmap> {
    public b_2(int radius, int sampling) {
        super(radius, sampling);
    }
}
