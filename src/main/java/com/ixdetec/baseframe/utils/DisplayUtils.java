package com.ixdetec.baseframe.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion and the screen width.
 */
public class DisplayUtils {

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
