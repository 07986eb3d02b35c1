/*
 * Holds one shared FloatVoiceCallWindow and forwards show, hide, time updates and visibility
 * queries to it. initWindow must run first: it stores the context used by the permission calls and
 * creates the window, and calling it again replaces both. show and hide do nothing while no window
 * exists, but setTime and getShow use the window without a null check.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;

import com.caltenex.strangerchat.customview.FloatVoiceCallWindow;

/**
 * 封装消息悬浮框的工具类  (也就是单例)
 */
public class FloatWindowUtils {
    private static volatile FloatWindowUtils instance;

    private Context mContext;

    private FloatVoiceCallWindow floatVoiceCallWindow;

    private FloatWindowUtils() {

    }

    public static FloatWindowUtils getInstance() {
        if (instance == null) {
            synchronized (FloatWindowUtils.class) {
                if (instance == null) {
                    instance = new FloatWindowUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps the SettingsCompat.canDrawOverlays result for the context stored by initWindow as a
     * Boolean.
     */
    public Boolean checkPermission() {
        if (SettingsCompat.canDrawOverlays(mContext)) {
            return true;
        } else {
            return false;
        }
    }

    public void goOpenPermission() {
        SettingsCompat.manageDrawOverlays(mContext);

    }

    public void initWindow(Context context) {
        mContext = context;
        floatVoiceCallWindow = new FloatVoiceCallWindow(context);
    }

    /**
     * 显示悬浮框
     */
    public void show() {
        if (floatVoiceCallWindow != null) {
            floatVoiceCallWindow.showFloatWindow();
        }
    }

    /**
     * 隐藏悬浮框
     */
    public void hide() {
        if (floatVoiceCallWindow != null) {
            floatVoiceCallWindow.hideFloatWindow();
        }
    }

    /**
     * 设置时间
     */
    public void setTime(int time) {
        // The time is pushed only while the window reports itself shown, so updates made while
        // hidden are dropped.
        if (floatVoiceCallWindow.getShow()) {
            floatVoiceCallWindow.updateTheTime(time);
        }
    }

    /**
     * 返回是否显示
     */

    public Boolean getShow() {
        return floatVoiceCallWindow.getShow();
    }

}
