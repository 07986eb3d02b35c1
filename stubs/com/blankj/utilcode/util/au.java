// Stand-in for UtilCode's ScreenUtils (obfuscated au): the screen size in pixels.
package com.blankj.utilcode.util;

public final class au {
    private au() {
    }

    /** Screen width in pixels. */
    public static int a() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int b() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
