package com.ixdetec.baseframe.utils;

import android.util.Log;

/**
 * Error log lines under the "BQMM" tag.
 */
public class LogUtil {

    public static void log(String msg) {
        Log.w("BQMM", msg);
    }
}
