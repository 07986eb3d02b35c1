// Stand-in for Umeng push's OPPO channel registration (OppoRegister): accepted; there is no OPPO
// push service here.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
