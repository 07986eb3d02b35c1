/*
 * Runs one shared countdown that, every second, reports totalTime minus the position from
 * MediaPlayerControll.getInstance().getCurrentPosition() to the caller's OnItemClick. getInstance
 * creates the single instance lazily with double-checked locking. startDownTime replaces any
 * running scheduler with a new single-thread one, and stopAllDownTime shuts it down. The callback
 * runs on the scheduler's thread, not the caller's.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.interfaces.OnItemClick;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownTimeControll {
    private static volatile DownTimeControll instance;
    private ScheduledExecutorService executorService;

    Context context;

    private String currentTag = "";


    private DownTimeControll() {

    }

    public static DownTimeControll getInstance() {
        if (instance == null) {
            synchronized (DownTimeControll.class) {
                if (instance == null) {
                    instance = new DownTimeControll();
                }
            }
        }
        return instance;
    }

    /**
     * 启动计时器
     */
    public void startDownTime(String tag, int totalTime, OnItemClick click) {
        // The previous scheduler is shut down first so at most one countdown ticks at a time.
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(() -> {
            try {
                int num = totalTime - MediaPlayerControll.getInstance().getCurrentPosition();
                // Integer division truncates toward zero, so ticks go on until num reaches -1000
                // or below: num -500 gives 0 and still calls back with -500, while num -1000 gives
                // -1 and stops the scheduler.
                if ((num / 1000) >= 0) {
                    af.e("倒计时控制器执行开始--------------------------" + tag);
                    click.onItemClick(num);
                } else {
                    if (executorService != null) {
                        executorService.shutdownNow();
                    }
                }

            } catch (Exception e) {
                af.e("倒计时控制器异常：" + e.toString());
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 停止所有
     */
    public void stopAllDownTime() {
        if (executorService != null) {
            af.e("倒计时控制器执行停止--------------------------");
            executorService.shutdownNow();
            executorService = null;
        }
    }


}
