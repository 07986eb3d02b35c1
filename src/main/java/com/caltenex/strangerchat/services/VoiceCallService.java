/*
 * A start-only service that keeps a voice call alive in the background: it posts an ongoing
 * notification that opens SendVoiceCallActivity and plays a raw audio clip in a loop. All setup
 * happens once in onCreate, in this order: create the player, build the channel and notification,
 * go foreground on API 26+ or just post the notification on older versions, then start playback.
 * onDestroy stops the clip. VoiceCallServiceUtils starts it when VOICE_TYPE is 0 and, on older
 * versions, cancels the notification by the same id.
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
import com.caltenex.strangerchat.activity.SendVoiceCallActivity;

/**
 * 保证程序在后台的时候进行语音通话类
 */

public class VoiceCallService extends Service {

    private final String contentTitle = "语音通话";
    private final String contentSub = "语音通话";
    private final String contentText = "当前正在通话中...";
    /**
     * This channel id differs from the one in VoiceQiangLiaoCallService, so each service registers
     * its own channel.
     */
    private final String CHANNEL_ID = "VOICECALLSERVICE";
    private final String CHANNEL_NAME = "语音通话";

    Notification notification;
    Notification.Builder builder;
    /**
     * The same value is used in VoiceQiangLiaoCallService and as the literal that
     * VoiceCallServiceUtils.stopService cancels on pre-API-26 devices.
     */
    private int notificationId =10002;
    private MediaPlayer mMediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service; VoiceCallServiceUtils does so
        // with an intent.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // MediaPlayer.create returns null if the resource can't be prepared, which is why both
            // playback helpers check for null.
            mMediaPlayer = MediaPlayer.create(this, R.raw.no_notice);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;
                // The channel has to be registered by createNotificationChannel below before a
                // notification using it is shown on API 26+.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);  //设置在锁屏界面上显示此条通知
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent = new Intent();
                // SendVoiceCallActivity receives TAG=IN_THE_CALL when the user opens it from this
                // notification.
                intent.putExtra("TAG", "IN_THE_CALL");
                intent.setClass(VoiceCallService.this, SendVoiceCallActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(VoiceCallService.this, 1, intent, 0);
                manager.createNotificationChannel(notificationChannel);
                builder = new Notification.Builder(this, CHANNEL_ID);
                // setOngoing(true) together with setAutoCancel(false) keeps the notification from
                // being swiped away or cleared on tap while the call lasts.
                notification = builder
                        .setSmallIcon(R.mipmap.ico_launcher)
                        .setContentText(contentText)
                        .setSubText(contentSub)
                        .setContentTitle(contentTitle)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setContentIntent(pendingIntent).build();
            } else {
                Intent intent = new Intent();
                intent.putExtra("TAG", "IN_THE_CALL");
                intent.setClass(VoiceCallService.this, SendVoiceCallActivity.class);
                PendingIntent pendingIntent = PendingIntent.getActivity(VoiceCallService.this, 1, intent, 0);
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
            // On API 26+, startForeground answers the startForegroundService call in
            // VoiceCallServiceUtils and ties the notification to the service. Older versions only
            // post the notification, so it stays until it is cancelled by id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForeground(notificationId, notification);
            } else {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.notify(notificationId, notification);
            }
            startPlayMusic();
        }catch (Exception e){
            // Any exception in the steps above skips the steps after it. For example, if
            // notification setup throws, playback never starts.
            af.e("启动服务异常："+e.toString());
        }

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
        // This ends the looping clip. On API 26+ the foreground notification goes away together
        // with the service.
        stopPlayMusic();
        af.e("服务停止了----------------------------");
    }
}
