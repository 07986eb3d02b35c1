package com.caltenex.strangerchat.utils;

import android.content.Context;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.CustomMessageType;
import com.caltenex.strangerchat.entity.eventbusmsg.MyMessageEvent;

import io.agora.rtc.RtcEngine;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 一对一语音通话：声网引擎、通话计时、每分钟结算和余额检查
 */
public class VoiceCallUtils {
    /**
     * Singleton holding one Agora RtcEngine driven by RtcHandler. initVoiceSetting must succeed
     * before the call methods are used.
     */
    private static volatile VoiceCallUtils instance;
    private RtcEngine mRtcEngine;
    private RtcHandler rtcHandler;

    public String currentChannel = "";
    public String currentToken = "";
    //我方加入频道成功
    public Boolean meJoinSuccess = false;
    //对方加入频道成功
    public Boolean otherJoinSuccess = false;
    //离开频道成功
    public Boolean isLeaveChannelSuccess = false;
    //是否正在通话（对方加入开始计时后）
    public Boolean isCalling = false;
    //通话是否已结束
    public Boolean isEndTheCall = false;
    //当前每分钟通话价格，由结算接口返回
    public int currentCallPrice = 0;
    //上次结算时的通话秒数
    public int lastUploadTime = 0;
    //当前通话秒数
    private int currentTimeSeconds = 0;
    //是否已发出余额不足提示
    private boolean isDownTimeTips = false;
    //当前通话录音文件
    private String recordAudioPath = "";
    Timer timer;
    TimerTask timerTask;

    private VoiceCallUtils() {
    }

    /**
     * 单例模式
     */
    public static VoiceCallUtils getInstance() {
        if (instance == null) {
            synchronized (VoiceCallUtils.class) {
                if (instance == null) {
                    instance = new VoiceCallUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 语音声网初始化
     */
    public void initVoiceSetting(Context context) {
        rtcHandler = new RtcHandler();
        try {
            mRtcEngine = RtcEngine.create(context, context.getString(R.string.agora_app_id), rtcHandler);
            mRtcEngine.setChannelProfile(0);
            //设置语音音频配置方面
            mRtcEngine.setAudioProfile(5, 4);
            //关闭耳返
            mRtcEngine.enableInEarMonitoring(false);
            mRtcEngine.setInEarMonitoringVolume(0);
            af.e("语音通话声网初始化成功--------------------");
        } catch (Exception e) {
            af.e("语音通话声网初始化失败：" + e.toString());
        }
    }

    public void setCurrentChannel(String channelName) {
        this.currentChannel = channelName;
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    /**
     * 加入频道，成功与否由RtcHandler回调
     */
    public void joinChannel() {
        af.e("当前的频道名字：" + currentChannel);
        isLeaveChannelSuccess = false;
        mRtcEngine.joinChannel(currentToken, currentChannel, "Extra Optional Data",
                Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()));
    }

    /**
     * 离开频道
     */
    public void leaveChannel() {
        meJoinSuccess = false;
        otherJoinSuccess = false;
        mRtcEngine.leaveChannel();
    }

    /**
     * 扬声器设置
     *
     * @param enabled 为true为扬声器，false为听筒
     */
    public void setSpeakerphone(Boolean enabled) {
        mRtcEngine.setEnableSpeakerphone(enabled);
    }

    /**
     * 扬声器是否开启，引擎未初始化时为false
     */
    public Boolean getSpeakStatus() {
        return mRtcEngine != null && mRtcEngine.isSpeakerphoneEnabled();
    }

    /**
     * 打开或者关闭麦克风
     */
    public void setEnableLocalAudio(Boolean enabled) {
        mRtcEngine.enableLocalAudio(enabled);
    }

    /**
     * 开始计时：每秒发送UPDATE_SENCE_TIME并刷新悬浮窗，每满一分钟结算一次
     */
    public void startTime() {
        cancelTimer();
        currentTimeSeconds = 0;
        lastUploadTime = 0;
        isCalling = true;
        isEndTheCall = false;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                currentTimeSeconds++;
                EventBus.getDefault().post(new MyMessageEvent("UPDATE_SENCE_TIME", currentTimeSeconds));
                try {
                    FloatWindowUtils.getInstance().setTime(currentTimeSeconds);
                } catch (Exception e) {
                    af.e("悬浮窗时间刷新失败：" + e.toString());
                }
                if (currentTimeSeconds % 60 == 0) {
                    uploadMinuteBalance();
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 停止计时
     */
    public void stopTime() {
        try {
            FloatWindowUtils.getInstance().hide();
            cancelTimer();
        } catch (Exception e) {
            af.e("停止计时失败：" + e.toString());
        }
    }

    private void cancelTimer() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
        }
    }

    public int getCurrentTimeSeconds() {
        return currentTimeSeconds;
    }

    /**
     * 每分钟结算：余额足够时记下结算时间并检查下一分钟的余额，不足时发送EXIT_CALL挂断
     */
    private void uploadMinuteBalance() {
        final int seconds = currentTimeSeconds;
        BalanceUtils.getInstance().sendBalanceAdd(seconds - lastUploadTime + "", "ADD", new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean enough) {
                if (enough) {
                    lastUploadTime = seconds;
                    checkMoneyIsEdit();
                } else {
                    EventBus.getDefault().post(new MyMessageEvent("EXIT_CALL", ""));
                }
            }

            @Override
            public void onFailure(String msg) {
                af.e("通话结算失败：" + msg);
            }

            @Override
            public void onError(String msg) {
                af.e("通话结算异常：" + msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 余额变化后检查：拨打方（付费方）余额不够下一分钟时发送一次NO_BALANCE，够了则取消提示
     */
    public void checkMoneyIsEdit() {
        if (RuntimeVariableUtils.getInstace().SendOrReceive != CustomMessageType.SendTheCall) {
            return;
        }
        if (RuntimeVariableUtils.getInstace().currentMyCoins < currentCallPrice) {
            if (!isDownTimeTips) {
                isDownTimeTips = true;
                EventBus.getDefault().post(new MyMessageEvent("NO_BALANCE", ""));
            }
        } else {
            stopDownTimeTips();
        }
    }

    /**
     * 通话中送礼后重新检查余额
     */
    public void checkMoneyIsEditGift() {
        checkMoneyIsEdit();
    }

    /**
     * 停止余额不足提示
     */
    public void stopDownTimeTips() {
        isDownTimeTips = false;
        RuntimeVariableUtils.getInstace().IsNoBalance = false;
    }

    /**
     * 送出礼物后余额是否还够：通话中的拨打方要先留出下一分钟的通话费
     */
    public boolean checkSendGiftAfterIsCanHangUp(Double needout) {
        double reserve = isCalling && RuntimeVariableUtils.getInstace().SendOrReceive == CustomMessageType.SendTheCall ? currentCallPrice : 0;
        return RuntimeVariableUtils.getInstace().currentMyCoins - reserve >= needout;
    }

    /**
     * 按通话分钟数（不足一分钟按一分钟）计算的金币数
     */
    public double getSettlementCoins(int price) {
        return Math.ceil(currentTimeSeconds / 60.0) * price;
    }

    /**
     * 开始录制通话（服务器打开了录音开关时），文件存到语音缓存目录
     */
    public void startRecordAudio() {
        if (!RuntimeVariableUtils.getInstace().switchUploadAudio) {
            return;
        }
        recordAudioPath = RuntimeVariableUtils.getInstace().voicePath + File.separator + currentChannel + ".aac";
        //录音质量：1为中等
        mRtcEngine.startAudioRecording(recordAudioPath, 1);
    }

    /**
     * 停止录音并上传
     */
    public void stopAudio() {
        if (recordAudioPath.equals("")) {
            return;
        }
        mRtcEngine.stopAudioRecording();
        new AudioUtils(recordAudioPath, currentChannel, RuntimeVariableUtils.getInstace().currentVoiceId).uploadAudio();
        recordAudioPath = "";
    }
}
