// Stand-in for Umeng analytics' MobclickAgent: page visits are accepted and go nowhere (no
// analytics service here).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
