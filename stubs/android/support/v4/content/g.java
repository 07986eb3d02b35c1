// Stand-in for the support library's LocalBroadcastManager under its obfuscated name: hands on to the
// real one.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class g {
    private final LocalBroadcastManager m;

    private g(LocalBroadcastManager m) {
        this.m = m;
    }

    /** getInstance */
    public static g a(Context context) {
        return new g(LocalBroadcastManager.getInstance(context));
    }

    /** registerReceiver */
    public void a(BroadcastReceiver receiver, IntentFilter filter) {
        m.registerReceiver(receiver, filter);
    }

    /** unregisterReceiver */
    public void a(BroadcastReceiver receiver) {
        m.unregisterReceiver(receiver);
    }

    /** sendBroadcast */
    public boolean a(Intent intent) {
        return m.sendBroadcast(intent);
    }
}
