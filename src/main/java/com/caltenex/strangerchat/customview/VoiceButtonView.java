/*
 * Hold-to-record voice button. A press, unless a call is in progress, calls
 * voiceMessageCallback.down() and passes the recorder the path voiceFilePath/<downTime>.wav.
 * Releasing or cancelling calls the recorder's e() and stores the finger's final Y. The listener
 * registered on the recorder in init then runs actionUp. actionUp requires at least one whole
 * second between downTime and upTime, then sends or cancels the clip through VoiceMessageCallback
 * depending on how far the finger moved up, or deletes the file when the press was too short.
 * setVoiceMessageCallback must be called before the first touch, and setVoiceFilePath before any
 * recording path is built.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.VoiceMessageCallback;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.liulishuo.engzo.lingorecorder.b_2;
import com.liulishuo.engzo.lingorecorder.d.c;

import java.io.File;

/**
 * 音频录制控件
 */
@SuppressLint("AppCompatCustomView")
public class VoiceButtonView extends RelativeLayout {


    /**
     * startY and endY are raw screen Y values of press and release. offsetY is their difference,
     * negative when the finger moved up.
     */
    private float startY;
    private float offsetY;

    private float endY;
    /**
     * Upward movement, in raw pixels, beyond which a release cancels instead of sending.
     * setSlidingDistance changes it.
     */
    private float slidingDistance = 100;
    private long downTime;
    private long upTime;
    private VoiceMessageCallback voiceMessageCallback;
    private b_2 lingoRecorder;

    private String voiceFilePath;

    protected View contentView;


    public VoiceButtonView(Context context) {
        this(context, null);
    }

    public VoiceButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    /**
     * 初始化
     */
    private void init() {
        contentView = RelativeLayout.inflate(getContext(), R.layout.voice_button_layout, this);
        lingoRecorder = new b_2();

        // Registered once per view. result.b() is passed on as the path and result.a(), cast to
        // int, as the duration, but only while no call is in progress.
        lingoRecorder.a((b_2.d) (error, result) -> {
            Log.e("停止", "路径" + result.b() + result.a());
            if (!RuntimeVariableUtils.getInstace().IsItOnThePhone)
                actionUp(result.b(), (int) result.a());

        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Returns before any callback or recorder call, so a press during a call
                        // records nothing.
                        if (RuntimeVariableUtils.getInstace().IsItOnThePhone){
                            MyToast.showShortMsg("当前麦克风被占用，结束通话后才可发送语音消息");
                            return  false;
                        }
                        voiceMessageCallback.down();
                        if (voiceFilePath == null) {
                            Log.e("VoiceMessage", "请先设置声音文件存放路径");
                        } else {
                            downTime = System.currentTimeMillis();
                            // Path is built from downTime, e.g. voiceFilePath "/v" with downTime
                            // 5000 gives /v/5000.wav.
                            lingoRecorder.a(voiceFilePath + "/" + downTime + ".wav");
                            startY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // actionUp reads endY and startY from these fields, not from the event, so
                        // both must be stored here.
                        lingoRecorder.e();
                        endY = event.getRawY();

                        voiceMessageCallback.actionUp();

                        break;

                }
                return false;
            }
        });
    }

    /**
     * 松开手的判断逻辑
     */
    private void actionUp(String path, int duration) {
        // Example with slidingDistance 100 and startY 800: endY 650 gives offsetY -150, below
        // -100, so cancelSend is called. endY 750 gives -50 and the clip is sent. Any zero or
        // downward move also sends.
        offsetY = endY - startY;

        // upTime is taken when actionUp runs, not at touch release, so the measured length ends
        // when the recorder listener calls in.
        upTime = System.currentTimeMillis();
        if (checkTime(downTime, upTime)) {
            if (voiceMessageCallback != null) {
                if (offsetY >= 0) {
                    voiceMessageCallback.sendMessage(path, duration);
                } else {
                    if (offsetY < -slidingDistance) {
                        voiceMessageCallback.cancelSend(path);
                    } else {
                        voiceMessageCallback.sendMessage(path, duration);
                    }
                }

            } else {
                Log.e("VoiceMessage", "请设置消息回调监听");
            }

        } else {

            MyToast.showShortMsg("录音时间太短");
            // Too-short clips are removed from disk and never reach the callback.
            deleteFile(path);
        }

    }

    /**
     * Missing files are skipped and any exception is ignored, so a failed delete gives no signal.
     */
    private void deleteFile(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 设置语音消息回调
     *
     * @param voiceMessageCallback
     */
    public void setVoiceMessageCallback(VoiceMessageCallback voiceMessageCallback) {
        this.voiceMessageCallback = voiceMessageCallback;
    }

    /**
     * 设置音量监听
     *
     * @param onVolumeListener
     */
    public void setOnVolumeListener(c onVolumeListener) {
        if (lingoRecorder != null)
            lingoRecorder.a(onVolumeListener);
    }

    /**
     * 设置滑动距离临界点
     *
     * @param slidingDistance
     */
    public void setSlidingDistance(float slidingDistance) {
        this.slidingDistance = slidingDistance;
    }

    /**
     * 设置本地存放声音文件的路径
     *
     * @param path
     */
    public void setVoiceFilePath(String path) {
        this.voiceFilePath = path;
    }

    /**
     * 检测录音时间是否至少一秒
     *
     * @param d 按下时间
     * @param u 松开时间
     */
    private Boolean checkTime(long d, long u) {
        // d precedes u, so d - u is negative, and integer division truncates toward zero. For d
        // 1000 and u 2500 this gives -1, made 1 by abs, so the result is true. A 999 ms gap gives
        // 0 and false.
        long t = (d - u) / 1000;
        t = t <= 0 ? Math.abs(t) : t;
        int m = (int) t;
        if (m >= 1) {
            return true;
        } else {
            return false;
        }

    }


}
