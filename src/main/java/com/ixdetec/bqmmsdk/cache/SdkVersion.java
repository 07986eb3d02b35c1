package com.ixdetec.bqmmsdk.cache;

import android.os.Build;

/**
 * Platform feature checks of the bitmap cache.
 */
class SdkVersion {

    /**
     * Decoding into a reused bitmap needs Honeycomb or later.
     */
    static boolean supportsBitmapReuse() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
