// Stand-in for the obfuscated start-up entry of an outside sharing library (com.songpeng.shared) that
// MyApplication.initUmeng calls once; nothing else of that library is used, so the call only is accepted.
package com.songpeng.shared.b;

import android.content.Context;

public class b {
    public static void a(Context ctx) {
    }
}
