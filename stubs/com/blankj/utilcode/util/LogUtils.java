// Stand-in for UtilCode's LogUtils under its real name: logs like af, under the same switch.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(Object... contents) {
        af.log(Log.ERROR, contents);
    }
}
