/*
 * Static helpers that start an activity by class, adding the extras "TAG", "LAUNCHER" or "content"
 * as asked. Exceptions from startActivity are caught and their text is passed to af.e. The
 * new-task variants add FLAG_ACTIVITY_NEW_TASK for callers outside an Activity. Static fields also
 * hold the launcher activity so its video can be stopped later.
 */
package com.caltenex.strangerchat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.LauncherActivity;

/**
 * @Description Activity工具类
 **/

public class MyActivityUtils {

    /**
     * Holds the launcher activity so clearActivity can stop its video and then drop the reference.
     */
    public static LauncherActivity allActivity;
    public static Activity topStackActivity;
    public static Boolean isCreatTipsDialog = false;

    /*停止启动页视频并释放其引用*/
    public static  void clearActivity(){
        try{
            if(allActivity!=null){
                // The video is stopped before the reference is cleared, because afterwards there
                // is nothing left to stop it through.
                allActivity.stopVideo();
                allActivity = null;
            }
        }catch (Exception e){
            af.e("关闭异常："+e.toString());
        }
    }

    /*普通跳转Activity*/
    public static void startActivity(Context context, Class<?> c){
        try {
            // No flags are set, so the context should be an Activity; from other contexts Android
            // refuses the start and the catch takes the failure.
            context.startActivity(new Intent(context,c));
        }catch (Exception e){
            af.e("Activity跳转失败："+e.toString());
        }
    }

    /*传参跳转Activity*/
    public static void startActivity(Context context, Class<?> c, String TAG){
        try{
            Intent intent = new Intent(context,c);
            intent.putExtra("TAG",TAG);
            context.startActivity(intent);
        }catch (Exception e){
            af.e("Activity跳转失败："+e.toString());
        }
    }

    /*特殊传参跳转Activity*/
    public static void startActivity(Context context, Class<?> c, String TAG, int  LAUNCHERTYPE){
        try{
            Intent intent = new Intent(context,c);
            intent.putExtra("TAG",TAG);
            // "LAUNCHER" is an int extra, unlike the string extras used by the other overloads.
            intent.putExtra("LAUNCHER",LAUNCHERTYPE);
            context.startActivity(intent);
        }catch (Exception e){
            af.e("Activity跳转失败："+e.toString());
        }
    }

    public static void startActivity(Context context, Class<?> c, String TAG, String content){
        try{
            Intent intent = new Intent(context,c);
            intent.putExtra("TAG",TAG);
            intent.putExtra("content",content);
            context.startActivity(intent);
        }catch (Exception e){
            af.e("Activity跳转失败："+e.toString());
        }
    }

    /*推送通知跳转Activity*/
    public static void startNewTaskActivity(Context context, Class<?> c, String TAG){
        try {
            Intent i = new Intent(context, c);
            i.putExtra("TAG",TAG);
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context such as a
            // receiver or service.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }catch (Exception e){
            af.e("Activity跳转失败："+e.toString());
        }
    }

    /*推送通知传参跳转Activity*/
    public static void startNewTaskActivity(Context context, Class<?> c, String TAG, String content){
        try {
            Intent i = new Intent(context, c);
            i.putExtra("TAG",TAG);
            i.putExtra("content",content);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }catch (Exception e){
            af.e("Activity跳转失败："+e.toString());
        }
    }
}
