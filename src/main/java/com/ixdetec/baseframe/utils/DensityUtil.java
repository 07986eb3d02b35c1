package com.ixdetec.baseframe.utils;

import android.content.res.Resources;

/**
 * dp to pixel conversion with the screen density.
 */
public class DensityUtil {

    public static int dp2px(int dp) {
        return dipToPx(dp);
    }

    public static int dip2px(float dp) {
        return dipToPx(dp);
    }

    public static int dipToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
