/*
 * Singleton that installs itself as the process-wide uncaught-exception handler. For a non-null
 * throwable it starts LauncherActivity in a new task, reports the error to Bugly and ends the
 * process. setCrashHandler must be called with a context before any crash, since the handler uses
 * mContext. The handler it replaced is kept and used only when the throwable is null.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.activity.LauncherActivity;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * @Description 程序异常捕获类
 **/

public class MyCrashHandler implements Thread.UncaughtExceptionHandler{

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Set by setCrashHandler and used to launch LauncherActivity after a crash.
     */
    private Context mContext;

    //单例模式
    private volatile static MyCrashHandler instance;
    public final String  TAG  = "CrashHandler";
    public final boolean DEBUG = true;

    private MyCrashHandler(){}


    /**
     * Saves the current default handler before replacing it so the null-throwable branch can
     * delegate to it.
     */
    public void setCrashHandler(Context context){
        mContext = context;
        //获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /*双重锁定获取单例*/
    public static MyCrashHandler getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check stops two threads from both creating one.
        if (instance == null) {
            synchronized (MyCrashHandler.class) {
                if (instance == null) {
                    instance = new MyCrashHandler();
                }
            }
        }
        return instance;
    }
    //当UncaughtException发生时会转入该函数来处理
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if(ex!=null){
            if (DEBUG){
                af.e(TAG,ex.getMessage());
            }
            if (ex != null) {
                // The relaunch is requested before the process ends; NEW_TASK is needed because
                // mContext may not be an Activity.
                Intent intent = new Intent(mContext, LauncherActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                CrashReport.postCatchedException(ex);//上传到bugly云端
                // System.exit is followed by killProcess to end the process.
                System.exit(0); //关闭已奔溃的app进程
                android.os.Process.killProcess(android.os.Process.myPid());//杀掉进程
            }
        }else {
            // Reached only when the throwable is null.
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
