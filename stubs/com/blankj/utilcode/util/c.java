// Stand-in for UtilCode's AppUtils (obfuscated c): installs an APK, tells whether the app is
// debuggable and whether one of its activities is in the foreground.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import java.io.File;

public final class c {
    private c() {
    }

    /** Opens the system installer on the APK at filePath. */
    public static void a(String filePath) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /** Whether the app is a debuggable build. */
    public static boolean b() {
        return (Utils.getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether one of the app's activities is started. */
    public static boolean d() {
        Utils.getApp();
        return Utils.started > 0;
    }
}
