/*
 * A RelativeLayout panel that records a voice clip, plays it back, and then either deletes it or
 * hands it to a callback. Construction inflates the layout, binds its views and passes two lambdas
 * to lingoRecorder.a. The first takes a result and either keeps the file at result.b() in a
 * delete/save state or, when result.a() is under 3000, deletes that file and resets. The second
 * drives the wave view. Taps on the record button, debounced to one second, switch between
 * starting a take (new file, wave animation, one-second timer) and ending it. showRecordView
 * resets the shared state and slides the panel in; dismissRecordView slides it out and then hides
 * it.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.customview.waveline.WaveLineView;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.AnimationUtil;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.liulishuo.engzo.lingorecorder.b_2;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * description：自定义视图类，用于处理语音录制工作,并提供了几个方法
 */
@SuppressLint("AppCompatCustomView")
public class RecordVoiceView extends RelativeLayout {

    @BindView(a = R.id.touch_record_voice)
    ImageButton touch_record_voice;
    @BindView(a = R.id.voice_play_container)
    RelativeLayout voice_play_container;
    @BindView(a = R.id.record_voice_button)
    VoiceQuanQuanButtonView record_voice_button;
    @BindView(a = R.id.voice_time)
    TextView voice_time;
    @BindView(a = R.id.record_container)
    RelativeLayout record_container;
    @BindView(a = R.id.wave_line_container)
    WaveLineView wave_line_container;
    @BindView(a = R.id.action_tips)
    TextView action_tips;
    @BindView(a = R.id.delete_voice)
    TextView delete_voice;
    @BindView(a = R.id.save_voice)
    TextView save_voice;
    //存放当前语音的路径
    private String currentPath = "";
    //计时器
    ScheduledExecutorService executorService;
    //当前录音时间，默认从0开始计时
    private int currentTime = 0;
    //判断停不停止的
    private Boolean isStop = false;
    //当前是否正在录音
    private Boolean currentIsRecord = false;
    //上次点击时间，为了防止在一秒钟以内快速点击开始和暂停录音播放
    Long lastClickTime = -1L;
    //最大录音录制时间，默认是60秒，可以自定义
    private int totalRecordTime = 60;
    //语音文件夹地址
    private String voiceFilePath;
    /**
     * Created once in initView and reused for every take; each start passes it a fresh timestamped
     * .wav path.
     */
    private b_2 lingoRecorder;
    //录制完成的语音信息
    RecordVoiceEntity recordVoiceEntity;

    /**
     * Receives recordVoiceEntity on save; while it is null, a save tap with a kept recording does
     * nothing, not even closing the panel.
     */
    BaseDialogCallBack<RecordVoiceEntity> baseDialogCallBack;

    protected Context mContext;
    protected View contentView;

    public RecordVoiceView(Context context) {
        this(context, null);
    }

    public RecordVoiceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取最大录音时长，单位秒
     *
     * @return
     */
    public Integer getTotalRecordTime() {
        return totalRecordTime;
    }

    /**
     * 设置录音总时长
     *
     * @param recordTime
     */
    public void setTotalRecordTime(Integer recordTime) {
        // There is no range check, and the timer tests for equality: 0 ends a take at the first
        // tick, a negative value never ends it, and null throws on unboxing.
        this.totalRecordTime = recordTime;
    }

    /**
     * 获取当前是否正在录音
     *
     * @return
     */
    public Boolean getCurrentIsRecord() {
        return currentIsRecord;
    }

    /**
     * Every constructor leads here, so each instance has inflated and bound its layout before any
     * other method can run.
     */
    public RecordVoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = getContext();
        initView();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBaseDialogCallBack(BaseDialogCallBack<RecordVoiceEntity> baseDialogCallBack) {
        this.baseDialogCallBack = baseDialogCallBack;
    }

    //初始化数据
    private void initView() {
        // 将布局文件转换成View
        contentView = RelativeLayout.inflate(mContext, R.layout.record_voice_view_layout, this);

        // 特别注意：ButterKnife绑定View要在View初始化完成之后，不然无效的
        ButterKnife.a(this, contentView);
        // Read once; every recording this view makes later goes into this folder.
        voiceFilePath = RuntimeVariableUtils.getInstace().voicePath;
        lingoRecorder = new b_2();
        // The result's a() value decides the outcome: under 3000 the take is discarded, otherwise
        // the file at b() is kept.
        lingoRecorder.a((state, result) -> {
            af.e("停止", "路径" + result.b(), result.a());
            // Example: an a() of 2500 lands here, so the file at b() is deleted and the panel goes
            // back to idle at 00:00; an a() of 3000 or more takes the else branch.
            if (result.a() < 3000) {
                MyToast.showShortMsg("请至少录制3秒以上的音频");
                currentIsRecord = false;
                //重置计时器
                currentTime = 0;
                voice_time.setText("00:00");
                currentTime = 0;
                currentPath = "";
                action_tips.setText("点此开始");
                delete_voice.setVisibility(GONE);
                save_voice.setVisibility(GONE);
                voice_play_container.setVisibility(GONE);
                voice_time.setVisibility(VISIBLE);
                // deleteFile only checks that currentPath is non-null, and currentPath was just
                // assigned, so the file at result.b() is the one removed.
                deleteFile(result.b());
                //波形停止并重置
                wave_line_container.stopAnim();
                //重置图片为开始录音
                touch_record_voice.setImageResource(R.mipmap.chat_ico_speak);
            } else {
                currentIsRecord = false;
                voice_time.setVisibility(GONE);
                //重置图片为开始录音
                touch_record_voice.setImageResource(R.mipmap.chat_ico_speak);
                action_tips.setText("点此开始");
                delete_voice.setVisibility(VISIBLE);
                save_voice.setVisibility(VISIBLE);
                //波形停止并重置
                wave_line_container.stopAnim();
                // The kept path becomes currentPath, which the play and delete buttons then act
                // on.
                currentPath = result.b();
                // Example: an a() of 12500 becomes 12 after integer division.
                record_voice_button.setVoiceTime((int) (result.a()/ 1000));
                voice_play_container.setVisibility(VISIBLE);
                voice_time.setVisibility(GONE);
                // A save tap hands this object to baseDialogCallBack.
                recordVoiceEntity = new RecordVoiceEntity(currentPath, result.a());
            }
        });
        // The value is truncated to int before it reaches the wave view.
        lingoRecorder.a(volume -> {
            wave_line_container.setVolume((int) volume);
        });
    }

    /**
     * 录音计时方法
     */
    private void createTimer() {
        try {
            currentTime = 0;
            voice_time.setText("00:00");
            // Each take creates a new single-thread executor; stopTime or the limit branch below
            // shuts it down.
            executorService = new ScheduledThreadPoolExecutor(1);
            // Ticks start after 1 s and repeat every 1 s on the executor thread, so text updates
            // go through voice_time.post to reach the UI thread.
            executorService.scheduleAtFixedRate(() -> {
                af.e("当前录音时间------------" + currentTime, totalRecordTime);
                // The text shows currentTime before it is incremented, so the tick at 1 s shows
                // 00:00. With the default 60, the tick where currentTime equals 60 comes about 61
                // s after the start and ends the take instead of updating the text.
                if (currentTime == totalRecordTime) {
                    //时间到了，停止计时，停止录音
                    af.e("时间到了停止录音-------------------------------------------");
                    // The same call startRecord makes when the user ends a take.
                    lingoRecorder.e();
                    executorService.shutdownNow();
                    // Nulled so that a later stopTime finds no executor to shut down.
                    executorService = null;
                } else {
                    voice_time.post(() -> voice_time.setText(getMinute(currentTime)));
                }
                currentTime++;
            }, 1000, 1000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            af.e("计时异常：" + e.toString());
        }
    }

    //停止计时器
    private void stopTime() {
        // Does nothing when no timer exists, including after the limit branch has already cleared
        // it.
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
    }

    /**
     * 格式化时间为分和秒
     *
     * @param time
     * @return
     */
    private String getMinute(int time) {
        int minute = 0;
        int second = 0;
        // Examples: 75 gives minute 1 and second 15, returning 01:15; 605 gives 10:05; 7 gives
        // 00:07. Minutes have no cap, so 6000 gives 100:00.
        if (time >= 60) {
            minute = time / 60;
            second = time % 60;
            if (minute < 10) {
                if (second < 10) {
                    return "0" + minute + ":0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    return "" + minute + ":0" + second;
                } else {
                    return "" + minute + ":" + second;
                }
            }
        } else {
            if (time < 10) {
                return "00:0" + time;
            } else {
                return "00:" + time;
            }
        }
    }

    /**
     * 点击事件整合处理
     *
     * @param view
     */
    @OnClick(a = {R.id.close_dialog, R.id.voice_play_container, R.id.touch_record_voice, R.id.delete_voice, R.id.save_voice})
    public void OnClick(View view) {
        // Reached from all five views through the listeners set by the view binder.
        switch (view.getId()) {
            case R.id.close_dialog:
                //正在录制时不允许关闭
                if (currentIsRecord) {
                    MyToast.showShortMsg("当前正在录制，请停止后在关闭");
                    return;
                }
                dismissRecordView();
                break;
            case R.id.voice_play_container:
                //点击切换播放状态
                if (!currentPath.equals("")) {
                    // Whether to stop or to play is decided from the shared MediaPlayerControll
                    // state, not from any field of this view.
                    if (MediaPlayerControll.getInstance().checkIsPlay()) {
                        //关闭播放器
                        record_voice_button.stopPlay();
                    } else {
                        record_voice_button.playVoice(currentPath);
                    }
                }
                break;
            case R.id.save_voice:
                // With a kept recording but no callback set, nothing happens; with both, playback
                // is stopped before the handover and the dismiss.
                if (recordVoiceEntity != null) {
                    if (baseDialogCallBack != null) {
                        MediaPlayerControll.getInstance().stop();
                        baseDialogCallBack.callBack(recordVoiceEntity);
                        //关闭录音视图
                        dismissRecordView();
                    }
                } else {
                    MyToast.showShortMsg("文件已被删除，请重新录制");
                }
                break;
            case R.id.delete_voice:
                //停止音频播放器
                MediaPlayerControll.getInstance().stop();
                //删除录音文件
                deleteFile(currentPath);
                //重置计时器
                currentTime = 0;
                // Returns the panel to the same idle state as showRecordView. currentIsRecord is
                // left alone here because delete only becomes visible after the result lambda has
                // already set it to false.
                currentPath = "";
                action_tips.setText("点此开始");
                delete_voice.setVisibility(GONE);
                save_voice.setVisibility(GONE);
                voice_play_container.setVisibility(GONE);
                voice_time.setText("00:00");
                voice_time.setVisibility(VISIBLE);
                //重置图片为开始录音
                touch_record_voice.setImageResource(R.mipmap.chat_ico_speak);
                break;
            case R.id.touch_record_voice:
                // lastClickTime starts at -1, so the first tap always goes through. A later tap
                // passes only when checkTimeSeconds reports at least 1, and a rejected tap does
                // not move lastClickTime.
                if (lastClickTime > 0) {
                    long disTime = PublicFunction.getIstance().checkTimeSeconds(lastClickTime);
                    if (disTime >= 1) {
                        af.e("当前点击时间超过一秒了");
                        lastClickTime = System.currentTimeMillis();
                        //具体处理
                        startRecord();
                    } else {
                        af.e("当前点击时间没超过一秒");
                    }
                } else {
                    lastClickTime = System.currentTimeMillis();
                    //具体处理
                    startRecord();
                }
                break;
        }
    }

    //开始或结束录音
    private void startRecord() {
        // A tap while recording only ends the take and stops the timer. The UI reset and
        // currentIsRecord = false are left to the result lambda in initView, so the close button
        // stays blocked until that lambda runs.
        if (currentIsRecord) {
            //停止录音
            lingoRecorder.e();
            stopTime();
        } else {
            currentIsRecord = true;
            action_tips.setText("点此结束");
            voice_time.setVisibility(VISIBLE);
            touch_record_voice.setImageResource(R.mipmap.pause);
            //停止所有播放
            if (MediaPlayerControll.getInstance().checkIsPlay()) {
                record_voice_button.stopPlay();
            }
            delete_voice.setVisibility(GONE);
            save_voice.setVisibility(GONE);
            isStop = false;
            voice_play_container.setVisibility(GONE);
            // Each take gets a new millisecond-timestamp .wav name inside voiceFilePath; a kept
            // file is removed only by delete or the short-clip branch.
            lingoRecorder.a(voiceFilePath + "/" + System.currentTimeMillis() + ".wav");
            wave_line_container.startAnim();
            // The timer starts last, after the path is handed over, and resets currentTime to 0
            // itself.
            createTimer();
        }
    }

    /**
     * 删除当前的录音文件
     */
    private void deleteFile(String path) {
        try {
            // The check is on currentPath, not on path. A null path throws inside the try and is
            // ignored like any other failure, and the result of delete is not checked.
            if (currentPath != null) {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases the wave view; any exception from that call is caught, so the detach continues.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        af.e("从窗口中移除了------------------");
        try {
            //释放波形视图资源
            wave_line_container.release();
        } catch (Exception e) {
            af.e("释放录音资源异常：" + e.toString());
        }
    }

    /**
     * Resets the same fields that delete resets, plus currentIsRecord, then slides
     * record_container in over 600 ms; every outcome of the animation callback is ignored.
     */
    public void showRecordView() {
        setVisibility(View.VISIBLE);
        //重置语音录制需要的内容
        currentTime = 0;
        currentPath = "";
        currentIsRecord = false;
        action_tips.setText("点此开始");
        delete_voice.setVisibility(GONE);
        save_voice.setVisibility(GONE);
        voice_play_container.setVisibility(GONE);
        voice_time.setText("00:00");
        voice_time.setVisibility(VISIBLE);
        touch_record_voice.setImageResource(R.mipmap.chat_ico_speak);
        //控制自己露出来
        AnimationUtil.with().bottomMoveToViewLocation(record_container, 600, new BaseCallBack<String>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }

    /**
     * The view becomes GONE only in onComplete of the 600 ms slide-out, so it stays visible until
     * the animation finishes.
     */
    public void dismissRecordView() {
        //控制自己隐藏起来
        AnimationUtil.with().moveToViewBottom(record_container, 600, new BaseCallBack<String>() {
            @Override
            public void onComplete() {
                RecordVoiceView.this.setVisibility(View.GONE);
            }

            @Override
            public void onError(String s) {
            }

            @Override
            public void onFailure(String s) {
            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }
}
