/*
 * Keeps one shared instance that posts and clears a single notification slot for voice-connection
 * alerts and sends the user to notification settings. initNotification must supply the
 * NotificationManager and Context first, since every method except clearNotification dereferences
 * them without a check. Both show overloads post under the same id, so each call replaces whatever
 * either one posted before. The no-argument show posts a fixed-text notification and sets a shared
 * flag. show(TIMMessage) stores the message in RuntimeVariableUtils and posts an ongoing
 * custom-layout notification whose tap opens MainActivity with the extra "voice"="connecting". On
 * Android O and later, both recreate the same high-importance, silent channel.
 */
package com.caltenex.strangerchat.utils;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.MainActivity;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.utils.IMFunc;

public class VoiceNotificationUtils {
    private static volatile VoiceNotificationUtils instance;
    /**
     * This one id is shared by both show methods and clearNotification, so they all act on the
     * same notification.
     */
    private int notificationId = 100015;
    private NotificationManager manager;
    private Context context;
    /**
     * notification, remoteViews and builder are overwritten on every show call and keep only the
     * most recent values.
     */
    Notification notification;
    RemoteViews remoteViews;
    KeyguardManager keyguardManager;
    Notification.Builder builder;
    /**
     * This channel id is also passed to the system settings screen in goSettingPermission, which
     * opens that channel's page.
     */
    private final String CHANNEL_ID = "VOICENOTICENEW";
    private final String CHANNEL_NAME = "连麦提醒";

    private VoiceNotificationUtils() {
    }

    public static VoiceNotificationUtils getInstance() {
        if (instance == null) {
            synchronized (VoiceNotificationUtils.class) {
                if (instance == null) {
                    instance = new VoiceNotificationUtils();
                }
            }
        }
        return instance;
    }

    public void initNotification(NotificationManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Starts from true and keeps it if the check throws, for example when initNotification has not
     * yet set the context. Permission is therefore assumed on error.
     */
    public Boolean isHavePermission(){
        Boolean isOpened=true;
        try {
            isOpened=NotificationManagerCompat.from(context).areNotificationsEnabled();
        }catch (Exception e){
        }
        return isOpened;
    }

    /**
     * Picks a settings screen by API level and brand. If the first attempt throws, it falls back
     * to the app-details screen. If that also fails, it shows a toast asking the user to go there
     * by hand.
     */
    public void goSettingPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                // On Huawei devices at API 21 and above, this opens the general app-details page
                // instead of the notification settings page.
                if (IMFunc.isBrandHuawei()) {
                    try {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MyToast.showShortMsg("跳转失败，请手动进入设置或安全中心！");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, CHANNEL_ID);
                    }
                    //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                    else {
                        intent.putExtra("app_package", context.getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    }
                    context.startActivity(intent);
                }
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }

        } catch (Exception e) {
            // The exception is only logged; the same app-details intent is then tried once more.
            af.e("跳转去设置：" + e.toString());
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            } catch (Exception e2) {
                MyToast.showShortMsg("跳转失败，请手动进入设置或安全中心！");
            }

        }
    }


    /**
     * Posts a fixed-text, non-ongoing notification that opens MainActivity with no extras when
     * tapped.
     */
    public void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android keeps a channel's first importance, sound and vibration once it exists.
            // Later calls with the same id therefore cannot change these settings.
            NotificationChannel notificationChannel = new NotificationChannel
                    (CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // A null sound and a single zero-length vibration step make the channel silent.
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            Intent clickIntent = new Intent();
            clickIntent.setClass(context, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, clickIntent, 0);
            manager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(context, CHANNEL_ID);
            notification = builder
                    .setSmallIcon(R.mipmap.ico_launcher)
                    .setContentText("测试通知")
                    .setSubText("刚刚")
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle("测试通知")
                    .setOngoing(false)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            Intent clickIntent = new Intent();
            clickIntent.setClass(context, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, clickIntent, 0);
            notification = new Notification.Builder(context)
                    .setContentInfo("测试通知")
                    .setSubText("刚刚")
                    .setContentTitle("测试通知")
                    .setContentText("测试通知")
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ico_launcher)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .setDefaults(8)
                    .build();
        }

        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 300;
        notification.ledOffMS = 300;
        // This assignment replaces every flag the builder set, leaving FLAG_SHOW_LIGHTS as the
        // only one.
        notification.flags = Notification.FLAG_SHOW_LIGHTS;
        // Sets the shared flag before posting, so it is true whenever this notification is shown.
        RuntimeVariableUtils.getInstace().isSelectMessageItem = true;
        // The fixed id replaces any notification posted earlier by either show method.
        manager.notify(notificationId, notification);
        af.e("刷新通知栏消息-------------------");
    }


    /**
     * Posts an ongoing notification built from a custom layout and remembers voiceMsg in
     * RuntimeVariableUtils. The intent itself carries only the "voice" extra.
     */
    public void show(TIMMessage voiceMsg) {
        // A new RemoteViews is inflated on every call, so no click handler set on an earlier one
        // carries over.
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.voice_in_connection_tips_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel
                    (CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            Intent voiceIntent = new Intent(context, MainActivity.class);
            voiceIntent.putExtra("voice", "connecting");
            RuntimeVariableUtils.getInstace().currentVoiceTimMsg = voiceMsg;
            PendingIntent pendingVoiceIntent = PendingIntent.getActivity(context,
                    1,
                    voiceIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // Tapping the layout container and tapping the notification body fire the same
            // PendingIntent.
            remoteViews.setOnClickPendingIntent(R.id.voice_notification_container, pendingVoiceIntent);

            manager.createNotificationChannel(notificationChannel);

            builder = new Notification.Builder(context, CHANNEL_ID);
            notification = builder
                    .setSmallIcon(R.mipmap.ico_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setCustomContentView(remoteViews)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setContentIntent(pendingVoiceIntent)
                    .build();
        } else {
            // Below Android O there is no channel, so the same intent setup is repeated and the
            // layout is attached with setContent.
            Intent voiceIntent = new Intent(context, MainActivity.class);
            voiceIntent.putExtra("voice", "connecting");
            RuntimeVariableUtils.getInstace().currentVoiceTimMsg = voiceMsg;
            PendingIntent pendingVoiceIntent = PendingIntent.getActivity(context,
                    1,
                    voiceIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.voice_notification_container, pendingVoiceIntent);

            notification = new Notification.Builder(context)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ico_launcher)
                    .setContent(remoteViews)
                    .setContentIntent(pendingVoiceIntent)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .build();
        }

        notification.ledARGB = Color.BLUE;
        notification.ledOnMS = 300;
        notification.ledOffMS = 300;
        // This replaces the builder's flags with FLAG_ONGOING_EVENT alone.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        manager.notify(notificationId, notification);
        af.e("刷新通知栏消息-------------------");
    }

    public void clearNotification() {
        // The null check lets this run safely before initNotification has been called.
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }
}
