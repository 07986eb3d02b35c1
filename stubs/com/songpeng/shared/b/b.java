// Stand-in for the obfuscated start-up entry of an outside sharing library (com.songpeng.shared) that
// MyApplication.initUmeng calls once; nothing else of that library is used, so it only keeps the context.
package com.songpeng.shared.b;

import android.content.Context;

public class b {
    private static Context context;

    public static void a(Context ctx) {
        context = ctx;
    }
}
