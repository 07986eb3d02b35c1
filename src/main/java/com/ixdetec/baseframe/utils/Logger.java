package com.ixdetec.baseframe.utils;

import android.util.Log;

/**
 * SDK log lines under the "BQMM" tag.
 */
public class Logger {

    public static void log(String msg) {
        Log.i("BQMM", msg);
    }

    public static void debug(String msg) {
        Log.d("BQMM", msg);
    }
}
