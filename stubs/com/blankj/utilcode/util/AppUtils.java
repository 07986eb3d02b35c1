// Stand-in for UtilCode's AppUtils under its real name: restarts the app, tells whether an app is
// installed.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

public final class AppUtils {
    private AppUtils() {
    }

    /** Starts the app again from its launcher activity, killing the old process if asked. */
    public static void relaunchApp(boolean isKillProcess) {
        Application app = Utils.getApp();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        if (isKillProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return packageName != null && !packageName.trim().isEmpty()
                && Utils.getApp().getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }
}
