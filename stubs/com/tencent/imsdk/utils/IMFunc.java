// Stand-in for Tencent IM's IMFunc: which phone maker the device is (from android.os.Build).
package com.tencent.imsdk.utils;

import android.os.Build;

public class IMFunc {
    private static boolean is(String... names) {
        for (String n : names) {
            if (n.equalsIgnoreCase(Build.MANUFACTURER) || n.equalsIgnoreCase(Build.BRAND)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrandXiaoMi() {
        return is("xiaomi", "redmi");
    }

    public static boolean isBrandHuawei() {
        return is("huawei", "honor");
    }

    public static boolean isBrandVivo() {
        return is("vivo");
    }

    public static boolean isBrandOppo() {
        return is("oppo");
    }
}
