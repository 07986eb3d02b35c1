/*
 * Keeps a topic voice call alive in the background, the same way VoiceCallService does, but its
 * notification opens ChatTopicVoiceCallingActivity and it uses its own channel id.
 * VoiceCallServiceUtils starts it when VOICE_TYPE is 1. onCreate creates the player, builds the
 * channel and notification, goes foreground on API 26+ or only posts the notification earlier, and
 * then loops the clip until onDestroy stops it. Unlike VoiceCallService, onCreate has no
 * try/catch, so an exception during setup propagates out of the service.
 */
package com.caltenex.strangerchat.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ChatTopicVoiceCallingActivity;

/**
 * 保证程序在后台的时候进行语音通话
 */

public class VoiceQiangLiaoCallService extends Service {

    private final String contentTitle = "语音通话";
    private final String contentSub = "语音通话";
    private final String contentText = "当前正在通话中...";
    /**
     * A channel id distinct from VoiceCallService's lets both services register their channels
     * side by side.
     */
    private final String CHANNEL_ID = "VOICECALLSERVICE2";
    private final String CHANNEL_NAME = "语音通话";

    Notification notification;
    Notification.Builder builder;
    /**
     * Same id as in VoiceCallService, and the same as the literal that
     * VoiceCallServiceUtils.stopService cancels on pre-API-26 devices.
     */
    private int notificationId =10002;
    private MediaPlayer mMediaPlayer;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null keeps this a started-only service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is null if the raw resource fails to prepare; startPlayMusic and stopPlayMusic both
        // guard against that.
        mMediaPlayer = MediaPlayer.create(this, R.raw.no_notice);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);  //设置在锁屏界面上显示此条通知
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent();
            // ChatTopicVoiceCallingActivity receives TAG=IN_THE_CALL when it is opened from this
            // notification.
            intent.putExtra("TAG", "IN_THE_CALL");
            intent.setClass(VoiceQiangLiaoCallService.this, ChatTopicVoiceCallingActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(VoiceQiangLiaoCallService.this, 1, intent, 0);
            // The channel must be registered before startForeground posts a notification on it
            // under API 26+.
            manager.createNotificationChannel(notificationChannel);
            builder = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ico_launcher)
                    .setContentText(contentText)
                    .setSubText(contentSub)
                    .setContentTitle(contentTitle)
                    .setOngoing(true).setAutoCancel(false)
                    .setContentIntent(pendingIntent);
            // The builder stays in the field; only the built notification is passed to
            // startForeground or notify below.
            notification = builder.build();
        } else {
            Intent intent = new Intent();
            intent.putExtra("TAG", "IN_THE_CALL");
            intent.setClass(VoiceQiangLiaoCallService.this, ChatTopicVoiceCallingActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(VoiceQiangLiaoCallService.this, 1, intent, 0);
            notification = new Notification.Builder(getApplicationContext())
                    .setContentInfo(contentSub)
                    .setSubText(contentSub)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setOngoing(true)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.ico_launcher)
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntent)
                    .build();
        }
        af.e("创建一个前台服务执行---------------------");
        // startForeground answers the startForegroundService call made by VoiceCallServiceUtils.
        // On older versions the notification is only posted, and removing it is left to the cancel
        // in stopService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, notification);
        } else {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.notify(notificationId, notification);
        }
        startPlayMusic();
    }

    /**
     * 开启音乐服务
     */
    private void startPlayMusic() {
        if (mMediaPlayer != null) {
            af.e("创建后台播放音乐");
            // 播放完成时重新开始播放，实现循环播放
            mMediaPlayer.setOnCompletionListener(mp -> {
                mMediaPlayer.start();
            });
            mMediaPlayer.start();
        }
    }

    /**
     * 停止服务播放音乐
     */
    private void stopPlayMusic() {
        if (mMediaPlayer != null) {
            af.e("停止后台播放音乐");
            mMediaPlayer.stop();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the looping clip. On API 26+ the foreground notification leaves together with the
        // service.
        stopPlayMusic();
        af.e("服务停止了----------------------------");
    }

}
