/*
 * A lazily created singleton that starts or stops one of two call services, chosen by
 * RuntimeVariableUtils.getInstace().VOICE_TYPE: 0 selects VoiceCallService, 1 selects
 * VoiceQiangLiaoCallService, and any other value does nothing. setManager must be called first,
 * because both methods build their intents from the context it stores. stopService also uses the
 * stored NotificationManager to clear notification 10002 on pre-API-26 devices.
 */
package com.caltenex.strangerchat.services;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

/**
 * 开启语音通话服务工具类
 */

public class VoiceCallServiceUtils {
    private NotificationManager manager;
    private Context mContext;
    private VoiceCallServiceUtils() {}

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private volatile static VoiceCallServiceUtils instance = null;

    //DCL单例模式
    public static VoiceCallServiceUtils getInstance() {
        if (instance == null) {
            synchronized (VoiceCallServiceUtils.class) {
                // The second check, inside the lock, stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new VoiceCallServiceUtils();
                }
            }
        }
        return instance;
    }

    public NotificationManager getManager() {
        return manager;
    }

    /**
     * Stores the context used for every start and stop intent, and the manager used for cleanup on
     * older versions.
     */
    public void setManager(Context context,NotificationManager manager) {
        this.manager = manager;
        mContext = context;
    }

    /**
     * 启动服务
     */
    public void startService(Context context) {
        try {
            Intent startIntent = null;
            // Example: VOICE_TYPE 1 builds an intent for VoiceQiangLiaoCallService, while 2
            // returns before any service is started.
            if(RuntimeVariableUtils.getInstace().VOICE_TYPE ==0){
                startIntent = new Intent(mContext, VoiceCallService.class);
            }else if(RuntimeVariableUtils.getInstace().VOICE_TYPE ==1){
                //抢聊语音通话服务
                startIntent = new Intent(mContext, VoiceQiangLiaoCallService.class);
            }else{
                return;
            }
            //8.0及以上以前台服务方式启动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service started this way must call startForeground; both services do so in
                // onCreate on API 26+.
                mContext.startForegroundService(startIntent);
            } else {
                mContext.startService(startIntent);
                af.e("启动服务执行");
            }
        } catch (Exception e) {
            af.e("启动服务失败："+e.toString());
        }
    }

    /**
     * 停止服务
     */
    public void stopService(Context context) {
        try {
            Intent startIntent = null;
            if(RuntimeVariableUtils.getInstace().VOICE_TYPE ==0){
                startIntent = new Intent(mContext, VoiceCallService.class);
            }else if(RuntimeVariableUtils.getInstace().VOICE_TYPE ==1){
                //抢聊语音通话服务
                startIntent = new Intent(mContext, VoiceQiangLiaoCallService.class);
            }else{
                return;
            }
            mContext.stopService(startIntent);
            // On API 26+ the notification goes with the foreground service, so only older versions
            // need this explicit cancel. 10002 matches notificationId in both services.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && manager != null) {
                manager.cancel(10002);
            }
        } catch (Exception e) {
        }
    }
}
