// Stand-in for Bugly (Tencent crash reporting; no report service here): init is accepted and
// crashes go to the log through CrashReport.
package com.tencent.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class Bugly {
    public static void init(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
    }
}
