// Stand-in for the support library's NotificationManagerCompat under its obfuscated name: hands on to
// the real one.
package android.support.v4.app;

import android.content.Context;

public class an {
    private final NotificationManagerCompat n;

    private an(NotificationManagerCompat n) {
        this.n = n;
    }

    /** from */
    public static an a(Context context) {
        return new an(NotificationManagerCompat.from(context));
    }

    /** areNotificationsEnabled */
    public boolean b() {
        return n.areNotificationsEnabled();
    }
}
