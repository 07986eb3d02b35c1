// Stand-in for Umeng push's Xiaomi channel registration (MiPushRegistar): accepted; there is no Xiaomi
// push service here.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
