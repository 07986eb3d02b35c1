// Stand-in for Kongzue Dialog's Notification under its obfuscated name: posts a plain system
// notification and calls the click listener with the notification's id when it is tapped.
package com.kongzue.dialog.b;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class f {
    private static final String CHANNEL = "kongzue_notification";
    private static final String ACTION = "com.kongzue.dialog.NOTIFICATION_CLICK";
    private static final Map<Integer, a_2> listeners = new HashMap<>();
    private static BroadcastReceiver receiver;

    private final int id;

    private f(int id) {
        this.id = id;
    }

    /** OnNotificationClickListener */
    public interface a_2 {
        void OnClick(int id);
    }

    /** show: showTime and type choose the banner's time and look in the library; a system notification stays until tapped. */
    public static f a(Context context, int id, int iconResId, String title, String message, int showTime, int type) {
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL, "Notification", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(app, CHANNEL);
        } else {
            builder = new Notification.Builder(app);
        }
        Intent click = new Intent(ACTION).setPackage(app.getPackageName()).putExtra("id", id);
        builder.setSmallIcon(iconResId).setContentTitle(title).setContentText(message).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(app, id, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        synchronized (listeners) {
            listeners.remove(id);
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        a_2 listener;
                        int clicked = intent.getIntExtra("id", 0);
                        synchronized (listeners) {
                            listener = listeners.remove(clicked);
                        }
                        if (listener != null) {
                            listener.OnClick(clicked);
                        }
                    }
                };
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    app.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    app.registerReceiver(receiver, new IntentFilter(ACTION));
                }
            }
        }
        manager.notify(id, builder.build());
        return new f(id);
    }

    /** setOnNotificationClickListener */
    public void a(a_2 listener) {
        synchronized (listeners) {
            listeners.put(id, listener);
        }
    }
}
