// Stand-in for Bugly's CrashReport: a caught exception is written to the log instead of Bugly's
// servers.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void postCatchedException(Throwable t) {
        Log.e("CrashReport", "caught exception", t);
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String channel) {
            return this;
        }
    }
}
