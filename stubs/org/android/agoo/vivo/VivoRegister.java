// Stand-in for Umeng push's vivo channel registration (VivoRegister): accepted; there is no vivo
// push service here.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
