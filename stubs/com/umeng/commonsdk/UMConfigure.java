// Stand-in for Umeng's UMConfigure (common SDK): a plain stand-in rather than the served
// com.umeng.sdk:common, which reports to Umeng's servers; init is accepted and does nothing more.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
