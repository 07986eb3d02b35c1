/*
 * Converts between dp and pixels using the display density of the context stored by init. init
 * must run first, or every conversion fails on the null context.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;

public class DensityUtil {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }

    public static int dip2px(float dpValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private int sp2px(float spValue) {
        final float fontScale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private int px2sp(float pxValue) {
        final float fontScale = appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
