/*
 * Shows a dialog at the bottom of the screen for recording a voice clip while the user holds a
 * button, previewing it, and handing it back through a callback. onCreate binds the views and then
 * wires the recorder. Pressing the button starts a recording to a timestamped .wav file and starts
 * a one-second timer; releasing stops both. The stop callback then accepts or rejects the clip by
 * its length. An accepted clip's path and entity are kept in fields that OnClick uses to play or
 * save it. The timer and its task exist only between a press and its release.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.liulishuo.engzo.lingorecorder.b_2;
import com.liulishuo.engzo.lingorecorder.d.c;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecordMyVoiceDialog extends Dialog {
    @BindView(a = R.id.record_container)
    RelativeLayout record_container;
    @BindView(a = R.id.start_status)
    ImageView start_status;
    @BindView(a = R.id.touch_record_voice)
    ImageButton touch_record_voice;//触摸录音
    @BindView(a = R.id.voice_wave_view)
    SiriWaveViewNine2 voice_wave_view;//声音波浪
    @BindView(a = R.id.voice_play_container)
    RelativeLayout voice_play_container;//声音播放栏已录制好
    @BindView(a = R.id.voice_time)
    TextView voice_time;
    @BindView(a = R.id.voice_play_btn)
    VoicePlayButtonView voice_play_btn;
    @BindView(a = R.id.save_my_voice)
    TextView save_my_voice;
    /**
     * Stays empty until a recording of accepted length stops; OnClick skips playback while it is
     * empty.
     */
    private String currentPath = "";//录制完成后的音在本地的保存路径
    BaseDialogCallBack<RecordVoiceEntity> baseDialogCallBack;
    /**
     * Set only for an accepted recording. While it is null, save shows the damaged-file message
     * instead of calling back.
     */
    RecordVoiceEntity recordVoiceEntity;
    private String voiceFilePath;
    /**
     * Seconds counted since the press. It is written on the timer thread and shown on the label
     * through post.
     */
    private Integer currentTime = 0;
    private Timer timer;
    private TimerTask timerTask;
    private Boolean isStop = false;
    private b_2 lingoRecorder;

    /**
     * The callback receives the accepted RecordVoiceEntity when save is tapped.
     */
    public RecordMyVoiceDialog(Context context, BaseDialogCallBack<RecordVoiceEntity> baseDialogCallBack) {
        super(context, R.style.BottomRecordVoiceDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }//构造

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.record_my_voice_dialog_layout);
        // Binding has to follow setContentView, because the bound fields are used on the very next
        // lines and would still be null otherwise.
        ButterKnife.a(this);
        voice_wave_view.setBackgroundColor(Color.parseColor("#000000"));
        // Directory for new recordings, read once each time the dialog is created.
        voiceFilePath = RuntimeVariableUtils.getInstace().voicePath;
        lingoRecorder = new b_2();
        lingoRecorder.a(new b_2.d() {
            @Override
            public void onRecordStop(Throwable throwable, b_2.d.a_2 aVoiceRecordInfo) {
                Log.e("停止", "路径" + aVoiceRecordInfo.b() + aVoiceRecordInfo.a());
                // a() is compared against millisecond limits. Below 3000 the clip is rejected and
                // its file at b() deleted; up to 60000 it is accepted. For example, 4500 is
                // accepted and the play button shows "4" after integer division by 1000.
                if (aVoiceRecordInfo.a() < 3000) {
                    MyToast.showShortMsg("请至少录制3秒以上的音频");
                    currentTime = 0;
                    voice_time.setText("00:00");
                    //删除文件
                    deleteFile(aVoiceRecordInfo.b());
                    start_status.setVisibility(View.VISIBLE);
                } else if (aVoiceRecordInfo.a() <= 60000) {
                    currentPath = aVoiceRecordInfo.b();
                    save_my_voice.setVisibility(View.VISIBLE);
                    start_status.setVisibility(View.GONE);
                    voice_play_btn.setVoiceTime(aVoiceRecordInfo.a() / 1000 + "");
                    voice_play_container.setVisibility(View.VISIBLE);
                    voice_wave_view.setVisibility(View.GONE);
                    recordVoiceEntity = new RecordVoiceEntity(currentPath, aVoiceRecordInfo.a());
                } else {
                    // Over 60000 only a toast appears. The file stays, and the view states and any
                    // earlier recordVoiceEntity are left as they were.
                    MyToast.showShortMsg("不能录制大于60s的音频");
                }
            }
        });
        lingoRecorder.a(new c() {
            @Override
            public void onVolume(double v) {
                // Each volume reading redraws the wave view.
                voice_wave_view.InvaLidateView(v);
            }
        });
        touch_record_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Any playing preview is stopped first, so it does not overlap the new
                        // recording.
                        if (MediaPlayerControll.getInstance().checkIsPlay()) {
                            voice_play_btn.stopPlay();
                        }
                        voice_wave_view.setVisibility(View.VISIBLE);
                        start_status.setVisibility(View.GONE);
                        isStop = false;
                        voice_play_container.setVisibility(View.GONE);
                        voice_wave_view.setVisibility(View.VISIBLE);
                        save_my_voice.setVisibility(View.GONE);
                        voice_wave_view.setIsStop(false);
                        // The millisecond timestamp gives each press its own file name.
                        lingoRecorder.a(voiceFilePath + "/" + System.currentTimeMillis() + ".wav");
                        createTimer();
                        break;
                    // ACTION_UP and ACTION_CANCEL both end the recording and stop the timer.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        voice_wave_view.setVisibility(View.INVISIBLE);
                        voice_wave_view.setIsStop(true);
                        voice_wave_view.stop();
                        lingoRecorder.e();
                        // Both are nulled so the next press builds a fresh pair, since a canceled
                        // Timer cannot schedule new tasks.
                        timerTask.cancel();
                        timer.cancel();
                        timerTask = null;
                        timer = null;
                        break;
                }
                // Returning false leaves the event to the button's own touch handling as well.
                return false;
            }
        });
    }

    /**
     * Resets the label to 00:00, then ticks once per second, with the first tick one second after
     * the press.
     */
    private void createTimer() {
        try {
            currentTime = 0;
            voice_time.setText("00:00");
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, so the label is updated through post
                    // on the UI thread.
                    currentTime++;
                    voice_time.post(new Runnable() {
                        @Override
                        public void run() {
                            // Pads single digits: 7 gives 00:07 and 42 gives 00:42.
                            if (currentTime < 10) {
                                voice_time.setText("00:0" + String.valueOf(currentTime));
                            } else {
                                voice_time.setText("00:" + String.valueOf(currentTime));
                            }
                        }
                    });
                }
            };
            timer.schedule(timerTask, 1000, 1000);
        } catch (Exception e) {
        }
    }

    @OnClick(a = {R.id.close_dialog, R.id.save_my_voice, R.id.voice_play_container})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                DialogUtils.getInstance().hideRecordMyVoiceDialog();
                break;
            case R.id.save_my_voice:
                if (recordVoiceEntity != null) {
                    // The callback gets the entity before the dialog is hidden through
                    // DialogUtils.
                    baseDialogCallBack.callBack(recordVoiceEntity);
                    DialogUtils.getInstance().hideRecordMyVoiceDialog();
                } else {
                    MyToast.showShortMsg("当前文件已损坏，请重新录制");
                }
                break;
            case R.id.voice_play_container:
                // Tapping the preview toggles it: playback stops if anything is playing, and
                // otherwise the accepted clip plays.
                if (!currentPath.equals("")) {
                    if (MediaPlayerControll.getInstance().checkIsPlay()) {
                        voice_play_btn.stopPlay();
                    } else {
                        voice_play_btn.playVoice(currentPath);
                    }
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Once the window is shown, it is kept at the bottom, stretched to full width with content
        // height, and its decor padding removed. Any failure is only logged.
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;//底部
            params.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度撑满
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }

    /**
     * Removes a rejected clip if it exists. Failures are swallowed so the stop callback goes on
     * resetting the UI.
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
}
