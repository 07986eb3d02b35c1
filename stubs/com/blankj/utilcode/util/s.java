// Stand-in for UtilCode's DeviceUtils (obfuscated s): the device model.
package com.blankj.utilcode.util;

import android.os.Build;

public final class s {
    private s() {
    }

    /** The device model, without blanks. */
    public static String h() {
        return Build.MODEL == null ? "" : Build.MODEL.trim().replaceAll("\\s*", "");
    }
}
