// Stand-in for Umeng push's Huawei channel registration (HuaWeiRegister): accepted; there is no Huawei
// push service here.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
