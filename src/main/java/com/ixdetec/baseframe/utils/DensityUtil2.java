package com.ixdetec.baseframe.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp and sp to pixel conversion with the screen metrics, and the screen width.
 */
public class DensityUtil2 {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static float scaleToPxFloat(float sp) {
        return sp * metrics().scaledDensity;
    }

    public static int scaleToPx(float sp) {
        return (int) (scaleToPxFloat(sp) + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }
}
