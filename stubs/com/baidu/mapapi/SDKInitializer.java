// Stand-in for Baidu map's SDKInitializer: keeps the application context and coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;
    static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
