/*
 * Records voice takes in a dialog-style screen. Starting a take passes a new .wav name under
 * RuntimeVariableUtils' voicePath to the recorder, starts the wave animation and starts a
 * once-a-second counter. Stopping cancels the counter and calls the recorder. The onRecordStop
 * callback registered in onCreate either deletes a take that fails the 3000 check, or keeps it in
 * currentPath and recordVoiceEntity and shows the play and save views. isStop decides which way
 * the record button goes and guards stopRecord.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.VoicePlayButtonView;
import com.caltenex.strangerchat.customview.waveline.WaveLineDialogView;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.liulishuo.engzo.lingorecorder.b_2;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecordDynamicVoiceDialogActivity extends MvpBaseFragmentActivity {

    @BindView(a = R.id.touch_record_voice)
    ImageButton touch_record_voice;

    @BindView(a = R.id.save_my_voice)
    TextView save_my_voice;

    @BindView(a = R.id.voice_play_container)
    RelativeLayout voice_play_container;

    @BindView(a = R.id.voice_play_btn)
    VoicePlayButtonView voice_play_btn;

    @BindView(a = R.id.voice_time)
    TextView voice_time;

    @BindView(a = R.id.record_container)
    RelativeLayout record_container;

    @BindView(a = R.id.wave_line_container)
    WaveLineDialogView wave_line_container;

    /**
     * Seconds shown in voice_time. The timer's thread writes this value, and a Runnable posted to
     * the view reads it.
     */
    private Integer currentTime = 0;

    RecordVoiceEntity recordVoiceEntity;

    private b_2 lingoRecorder;
    /**
     * Empty until a take passes the check in onRecordStop, and the play row ignores taps while it
     * is empty. A later rejected take leaves this and recordVoiceEntity pointing at the last
     * accepted clip.
     */
    private String currentPath = "";//当前的录音
    private String voiceFilePath;//保存音频文件的文件夹目录
    private Timer timer;
    private TimerTask timerTask;
    /**
     * True while no take is recording; cleared to false each time a new recording starts.
     */
    private Boolean isStop = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_dynamic_voice_dialog);
        ButterKnife.a(this);
        voiceFilePath = RuntimeVariableUtils.getInstace().voicePath;
        lingoRecorder = new b_2();
        lingoRecorder.a(new b_2.d() {
            @Override
            public void onRecordStop(Throwable throwable, b_2.d.a_2 aVoiceRecordInfo) {
                wave_line_container.stopAnim();
                // Clips under 3000 ms are deleted, so a short tap leaves no file to save.
                if (throwable != null || aVoiceRecordInfo.a() < 3000) {
                    MyToast.showShortMsg("请至少录制3秒以上的音频");
                    // On rejection the b() string is used as a file path and that file is deleted.
                    // The play and save views stay hidden, because the button hid them when the
                    // take began.
                    new File(aVoiceRecordInfo.b()).delete();
                    voice_time.setText("00:00");
                } else {
                    currentPath = aVoiceRecordInfo.b();
                    voice_play_btn.setVoiceTime(aVoiceRecordInfo.a() / 1000 + "");
                    voice_play_container.setVisibility(View.VISIBLE);
                    save_my_voice.setVisibility(View.VISIBLE);
                    recordVoiceEntity = new RecordVoiceEntity(currentPath, aVoiceRecordInfo.a());
                }
            }
        });
    }

    /**
     * Ends the current take: the timer stops counting and the recorder hands the clip to its stop
     * callback.
     */
    private void stopRecord() {
        // Call only while isStop is false. timer and timerTask exist only between createTimer and
        // this method and are dereferenced here, and both callers check isStop first.
        isStop = true;
        timerTask.cancel();
        timer.cancel();
        timerTask = null;
        timer = null;
        lingoRecorder.e();
    }

    private void createTimer() {
        try {
            currentTime = 0;
            voice_time.setText("00:00");
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    currentTime++;
                    // java.util.Timer runs this on its own background thread, so the label update
                    // is posted to voice_time to run on the UI thread.
                    voice_time.post(new Runnable() {
                        @Override
                        public void run() {
                            // Pads a single digit with a zero, so 7 shows as 00:07 and 12 as
                            // 00:12.
                            if (currentTime < 10) {
                                voice_time.setText("00:0" + String.valueOf(currentTime));
                            } else {
                                voice_time.setText("00:" + String.valueOf(currentTime));
                            }
                        }
                    });

                }
            };
            // The first tick comes after 1000 ms and the rest every 1000 ms, so the label reads
            // 00:01 one second after the take begins.
            timer.schedule(timerTask, 1000, 1000);
        } catch (Exception e) {

        }
    }

    @OnClick(a = {
            R.id.voice_play_container,
            R.id.touch_record_voice,
            R.id.save_my_voice,
            R.id.close_dialog
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.voice_play_container:
                if (!currentPath.equals("")) {
                    // The same row both plays and stops, depending on whether MediaPlayerControll
                    // reports playback.
                    if (MediaPlayerControll.getInstance().checkIsPlay()) {
                        //如果正在播放则停止
                        voice_play_btn.stopPlay();
                    } else {
                        voice_play_btn.playVoice(currentPath);
                    }
                }
                break;
            case R.id.touch_record_voice:
                // One button starts and ends a take.
                if (!isStop) {
                    stopRecord();
                    break;
                }
                if (MediaPlayerControll.getInstance().checkIsPlay()) {
                    //如果正在播放则停止
                    voice_play_btn.stopPlay();
                }
                isStop = false;
                // Only onRecordStop's accepting branch makes these visible again, so save can be
                // tapped only after a take is accepted.
                voice_play_container.setVisibility(View.GONE);
                save_my_voice.setVisibility(View.GONE);
                // The file name comes from the current time in milliseconds, so each take gets a
                // new name under voiceFilePath.
                lingoRecorder.a(voiceFilePath + "/" + System.currentTimeMillis() + ".wav");
                wave_line_container.startAnim();//启动波浪
                createTimer();
                break;
            case R.id.save_my_voice:
                // recordVoiceEntity is set only in onRecordStop's accepting branch, so null here
                // means no take has been accepted since the screen opened.
                if (recordVoiceEntity != null) {
                    DialogUtils.getInstance().hideRecordDynamicVoiceDialog();
                } else {
                    MyToast.showShortMsg("当前文件已损坏，请重新录制");
                }
                break;
            case R.id.close_dialog:
                DialogUtils.getInstance().hideRecordDynamicVoiceDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A take still running when the screen goes is ended, so the recorder and timer stop.
        if (!isStop) {
            stopRecord();
        }
        super.onDestroy();
    }

}
