// Stand-in for UtilCode's SizeUtils (obfuscated ax): dp to pixels.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ax {
    private ax() {
    }

    /** dpValue in pixels, rounded. */
    public static int a(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
