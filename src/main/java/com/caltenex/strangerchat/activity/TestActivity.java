/*
 * Sends a message after ten seconds, and a static Handler logs whether the activity still exists,
 * reaching it only through a WeakReference. onDestroy removes every pending callback and message,
 * so if the activity is destroyed sooner the log never runs.
 */
package com.caltenex.strangerchat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;

import java.lang.ref.WeakReference;

public class TestActivity extends AppCompatActivity {
    MainHandler mainHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        mainHandler = new MainHandler(this);
        // The Runnable runs after 10000 ms and then sends message 0, which handleMessage receives.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainHandler.sendEmptyMessage(0);
            }
        },10000);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if(mainHandler!=null) {
            mainHandler.removeCallbacksAndMessages(null);
            af.e("移除所有消息回调");
        }
        super.onDestroy();
    }

    static class MainHandler extends Handler {
        WeakReference<Activity> mWeakReference;

        public MainHandler(Activity activity){
            mWeakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // get() returns null once the activity has been collected, which selects the first log
            // branch.
            Activity mainActivity = mWeakReference.get();

            if(mainActivity == null) {
                af.e("当前activity已经销毁-------");
            } else {
                af.e("当前activity存在-------");
            }
        }
    }
}
