/*
 * Shows incoming chat messages as a single system notification and helps the user open the
 * system's notification settings. A lazily created singleton holds the NotificationManager,
 * Context and optional KeyguardManager passed to initNotification, which must run before any
 * method that shows a notification, checks permission or opens settings. showNotificationMessage
 * decides whether a message should appear, then show builds it (creating the channel on Android
 * 8.0 and later) and posts it under one fixed id, so each new message replaces the last and
 * clearNotification removes it.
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

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.entity.NotificationMessageEntity;
import com.tencent.imsdk.utils.IMFunc;

public class NotificationUtils {
    private NotificationManager manager;
    /**
     * Fixed id shared by show and clearNotification; reusing it makes every notify replace the
     * previous message instead of stacking a new one.
     */
    private int notificationId = 100012;//通知id
    private Context context;
    Notification.Builder builder;
    Notification notification;
    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile NotificationUtils instance;
    KeyguardManager keyguardManager;

    private NotificationUtils() {
    }

    //    双重同步锁单例模式
    public static NotificationUtils getInstance() {
        // The outer null check skips locking once the instance exists; the inner one, inside the
        // lock, stops two threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (NotificationUtils.class) {
                if (instance == null) {
                    instance = new NotificationUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the manager and context that show, isHavePermission and goSettingPermission all rely
     * on; calling either overload again replaces them.
     */
    public void initNotification(NotificationManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Same as the two-argument form but also keeps the KeyguardManager.
     */
    public void initNotification(NotificationManager manager, Context context, KeyguardManager keyguardManager) {
        this.manager = manager;
        this.context = context;
        this.keyguardManager = keyguardManager;
    }

    //显示通知
    public void showNotificationMessage(NotificationMessageEntity entity) {
        try {
            // When c.d() is false the message is always shown. When it is true, it is shown only
            // if a_2.e() is a ChatSingleActivity with a non-empty currentChatId that differs from
            // the sender: while chatting with user A, a message from B is shown but one from A is
            // not, and any other activity suppresses it.
            if (!c.d()) {
                show(entity);
            } else {
                if (a_2.e() instanceof ChatSingleActivity && !RuntimeVariableUtils.getInstace().currentChatId.equals("")) {
                    if (!RuntimeVariableUtils.getInstace().currentChatId.equals(entity.getUserId())) {
                        show(entity);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while deciding or building is passed to af.e and swallowed, so it
            // never reaches the caller.
            af.e("通知显示异常：" + e.toString());
        }
    }

    //判断通知权限
    public Boolean isHavePermission() {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            // If the check throws, permission is reported as granted, so callers will not prompt
            // the user to open settings.
            return true;
        }
    }

    //解决跳转问题
    public void goSettingPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Huawei devices the app details page opens instead of the notification
                // settings page; a failure there only shows a toast and does not reach the outer
                // fallback.
                if (IMFunc.isBrandHuawei()) {
                    try {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        MyToast.showShortMsg("跳转失败，请手动进入设置或安全中心！");
                    }
                } else {
                    //5.0以上系统
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //这种方案适用于 API 26, 即8.0（含8.0）以上可以用
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        // Must match CHANNEL_ID in show so the settings page targets the channel
                        // that show creates.
                        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "MESSAGENOTICENEW");
                    } else {
                        //这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
                        intent.putExtra("app_package", context.getPackageName());
                        // API 21–25 use the string keys app_package and app_uid because the
                        // Settings extra constants exist only from 8.0.
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                    }
                    context.startActivity(intent);
                }

            } else if (Build.VERSION.SDK_INT == 19) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } else {
                //4.4以下没有从app跳转到应用通知设置页面的Action，可考虑跳转到应用详情页面,
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            af.e("跳转去设置：" + e.toString());
            // Any failure above, such as no activity handling the chosen action, falls back to the
            // generic app details page; if that also fails, a toast asks the user to open settings
            // manually.
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception ex) {
                MyToast.showShortMsg("跳转失败，请手动进入设置或安全中心！");
            }
        }
    }

    private final String CHANNEL_ID = "MESSAGENOTICENEW"; // 渠道ID
    private final String CHANNEL_NAME = "新消息提醒"; // 渠道名称

    private void show(NotificationMessageEntity entity) {
        String message = "";
        // The unread count is prefixed only when it is positive: unreadCount 3 and text "hi" give
        // "[3条]hi", while zero or less leaves the text unchanged.
        if (entity.getUnreadCount() > 0) {
            message = "[" + entity.getUnreadCount() + "条]" + entity.getContentText();
        } else {
            message = entity.getContentText();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created again on every call with the same id. It uses high
            // importance, no sound and a one-element vibration pattern of 0.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.setSound(null, null);
            long[] vibrationPattern = new long[]{0};
            mChannel.setVibrationPattern(vibrationPattern);
            mChannel.setLockscreenVisibility(1);
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            // Tapping opens MainActivity, not the chat. Both API branches use request code 1 and
            // no flags.
            PendingIntent paIntent = PendingIntent.getActivity(context, 1, intent, 0);
            manager.createNotificationChannel(mChannel);
            builder = new Notification.Builder(context, CHANNEL_ID);
            notification = builder.setSmallIcon(R.mipmap.ico_launcher)
                    .setContentText(message).setSubText("刚刚")
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(entity.getUserName()).setOngoing(false)
                    .setAutoCancel(false).setContentIntent(paIntent).build();
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            PendingIntent paIntent = PendingIntent.getActivity(context, 1, intent, 0);
            notification = new Notification.Builder(context)
                    .setContentInfo(message).setSubText("刚刚")
                    .setContentTitle(entity.getUserName())
                    .setContentText(message)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ico_launcher)
                    .setAutoCancel(false).setContentIntent(paIntent).setDefaults(8).build();
        }
        // The LED fields are set after build, so they apply to the notification from either
        // branch.
        notification.ledARGB = Color.BLUE; //控制 LED 灯的颜色
        notification.ledOnMS = 300; //指定 LED 灯亮起的时长，以毫秒为单位
        notification.ledOffMS = 300; //指定 LED 灯暗去的时长，也是以毫秒为单位
        // This assignment replaces any flags the builder set with only FLAG_SHOW_LIGHTS, which
        // lets the LED fields above take effect.
        notification.flags = Notification.FLAG_SHOW_LIGHTS;
        RuntimeVariableUtils.getInstace().isSelectMessageItem = true;
        manager.notify(notificationId, notification);
        af.e("刷新通知栏消息-------------------");

    }

    public void clearNotification() {
        // Does nothing if initNotification was never called; otherwise removes whatever
        // notification is posted under the fixed id.
        if (manager != null) manager.cancel(notificationId);
    }
}
