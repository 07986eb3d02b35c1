/*
 * Holds one RTC engine for matched voice calls. initVoiceSetting creates the engine with a new
 * MatchingVoiceRtcHandler and the app id taken from resources, sets up audio and in-ear
 * monitoring, and records the outcome in isCanUse. The network-test, join, leave, speaker and
 * microphone methods call mRtcEngine directly, so they need a successful initVoiceSetting first;
 * only getSpeakStatus and getLocalAudioStatus check it for null. Before joinChannel, callers set
 * currentToken and currentChannel.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.MatchingUserEntity;

import io.agora.rtc.RtcEngine;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 随机匹配-语音通话
 */
public class MatchVoiceUtils {
    private static volatile MatchVoiceUtils instance;
    private Context context;
    private RtcEngine mRtcEngine;
    private MatchingVoiceRtcHandler rtcHandler;

    public String currentChannel = "";
    public String currentToken = "";

    private MatchingUserEntity matchingUserEntity;
    /**
     * Nothing in this class creates these; stopTime cancels them only when both are non-null.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * This is true only after every engine setup call in initVoiceSetting has succeeded. Any
     * exception there sets it back to false.
     */
    public Boolean isCanUse = false;

    private MatchVoiceUtils() {
    }

    public MatchingUserEntity getMatchingUserEntity() {
        return matchingUserEntity;
    }

    public void setMatchingUserEntity(MatchingUserEntity matchingUserEntity) {
        this.matchingUserEntity = matchingUserEntity;
    }

    /**
     * 单例模式
     */
    public static MatchVoiceUtils getInstance() {
        if (instance == null) {
            synchronized (MatchVoiceUtils.class) {
                if (instance == null) {
                    instance = new MatchVoiceUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 语音声网初始化
     */
    public void initVoiceSetting(Context context) {
        // A new handler is made on each call, outside the try, so it is replaced even when engine
        // creation then fails.
        rtcHandler = new MatchingVoiceRtcHandler();
        try {
            this.context = context;
            mRtcEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), rtcHandler);
            mRtcEngine.setChannelProfile(0);
            //设置语音音频配置方面
            mRtcEngine.setAudioProfile(5, 4);
            //关闭耳返
            mRtcEngine.enableInEarMonitoring(false);
            mRtcEngine.setInEarMonitoringVolume(0);
            isCanUse = true;
            af.e("随机匹配声网初始化成功--------------------");
        } catch (Exception e) {
            isCanUse = false;
        }
    }

    /**
     * 开始检测网络
     */
    public void startCheckNetWork() {
        mRtcEngine.enableLastmileTest();
    }

    /**
     * 停止检测网络
     */
    public void closeCheckNetwork() {
        mRtcEngine.disableLastmileTest();
    }

    /**
     * 设置当前频道名字
     *
     * @param channelName 频道名字
     */
    public void setCurrentChannel(String channelName) {
        this.currentChannel = channelName;
    }

    /**
     * 返回当前频道名字
     *
     * @return 返回currentChannel
     */
    public String getCurrentChannel() {
        return currentChannel;
    }

    /**
     * 加入频道
     */
    public void joinChannel() {
        af.e("当前的频道名字：" + currentChannel);
        // The user id from UserLoginUtils must parse as an int. A non-numeric uid throws
        // NumberFormatException, and nothing here catches it.
        mRtcEngine.joinChannel(currentToken, currentChannel, "Extra Optional Data",
                Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()));
    }

    /**
     * 离开频道
     */
    public void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    /**
     * 扬声器设置
     *
     * @param enabled 为true需要设置为扬声器状态，enabled 为false为听筒状态
     */
    public void setSpeakerphone(Boolean enabled) {
        mRtcEngine.setEnableSpeakerphone(enabled);
    }

    /**
     * 获得扬声器开关状态
     *
     * @return Boolean 返回ture为开启扬声器状态
     */
    public Boolean getSpeakStatus() {
        if (mRtcEngine == null) {
            return false;
        } else {
            return mRtcEngine.isSpeakerphoneEnabled();
        }
    }

    /**
     * 获得本地音频状态，取的是扬声器开关状态
     *
     * @return Boolean 返回ture为开启扬声器状态
     */
    public Boolean getLocalAudioStatus() {
        // This returns the same speakerphone flag as getSpeakStatus, not the microphone state set
        // by setEnableLocalAudio.
        if (mRtcEngine == null) {
            return false;
        } else {
            return mRtcEngine.isSpeakerphoneEnabled();
        }
    }

    /**
     * 打开麦克风或者关闭麦克风
     *
     * @param enabled 为true为打开麦克风，enabled 为false为关闭麦克风
     */
    public void setEnableLocalAudio(Boolean enabled) {
        mRtcEngine.enableLocalAudio(enabled);
    }

    /**
     * 停止计时
     */
    public void stopTime() {
        try {
            // Hiding the float window is inside the try, so if it throws, the timer is not
            // cancelled and the error is only logged.
            FloatWindowUtils.getInstance().hide();
            if (timer != null && timerTask != null) {
                timerTask.cancel();
                timer.cancel();
            }
        } catch (Exception e) {
            af.e("停止计时失败：" + e.toString());
        }
    }
}
