// Stand-in for Baidu map's SDKInitializer: keeps the application context; the coordinate type is only accepted.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
    }
}
