package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.customview.waveline.WaveLineDialogView;
import com.caltenex.strangerchat.entity.RecordVoiceEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.liulishuo.engzo.lingorecorder.b_2;

import java.io.File;

/**
 * 录制动态语音的底部弹窗：点录音按钮开始，再点结束（最长60秒，到时自动结束），
 * 3秒以上的录音可试听并保存，保存时把录音回调出去
 */
public class RecordDynamicVoiceDialog extends Dialog {

    private static final int MAX_SECONDS = 60;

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
    @BindView(a = R.id.wave_line_container)
    WaveLineDialogView wave_line_container;

    BaseDialogCallBack<RecordVoiceEntity> baseDialogCallBack;
    RecordVoiceEntity recordVoiceEntity;
    private String currentPath = "";
    private String voiceFilePath;
    private int currentTime = 0;
    private boolean isRecording = false;
    private b_2 lingoRecorder;

    /**
     * Counts whole seconds on the main thread and ends the recording at the limit.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            currentTime++;
            voice_time.setText(String.format("00:%02d", currentTime));
            if (currentTime >= MAX_SECONDS) {
                stopRecord();
            } else {
                voice_time.postDelayed(this, 1000);
            }
        }
    };

    public RecordDynamicVoiceDialog(Context context, BaseDialogCallBack<RecordVoiceEntity> baseDialogCallBack) {
        super(context, R.style.BottomRecordVoiceDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_dynamic_voice_dialog);
        ButterKnife.a(this);
        voice_play_container.setVisibility(View.GONE);
        save_my_voice.setVisibility(View.GONE);
        voice_time.setText("00:00");
        voiceFilePath = RuntimeVariableUtils.getInstace().voicePath;
        lingoRecorder = new b_2();
        lingoRecorder.a((throwable, info) -> {
            wave_line_container.stopAnim();
            // Clips under 3000 ms are deleted, so a short tap leaves no file to save.
            if (throwable != null || info.a() < 3000) {
                MyToast.showShortMsg("请至少录制3秒以上的音频");
                deleteFile(info.b());
                voice_time.setText("00:00");
            } else {
                currentPath = info.b();
                voice_play_btn.setVoiceTime(info.a() / 1000 + "");
                voice_play_container.setVisibility(View.VISIBLE);
                save_my_voice.setVisibility(View.VISIBLE);
                recordVoiceEntity = new RecordVoiceEntity(currentPath, info.a());
            }
        });
        lingoRecorder.a(volume -> wave_line_container.setVolume((int) volume));
    }

    private void stopRecord() {
        isRecording = false;
        voice_time.removeCallbacks(tick);
        lingoRecorder.e();
    }

    @OnClick(a = {R.id.voice_play_container, R.id.touch_record_voice, R.id.save_my_voice, R.id.close_dialog})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.voice_play_container:
                if (!currentPath.equals("")) {
                    if (MediaPlayerControll.getInstance().checkIsPlay()) {
                        voice_play_btn.stopPlay();
                    } else {
                        voice_play_btn.playVoice(currentPath);
                    }
                }
                break;
            case R.id.touch_record_voice:
                // One button starts and ends a take; each take gets a new file.
                if (isRecording) {
                    stopRecord();
                    break;
                }
                if (MediaPlayerControll.getInstance().checkIsPlay()) {
                    voice_play_btn.stopPlay();
                }
                isRecording = true;
                voice_play_container.setVisibility(View.GONE);
                save_my_voice.setVisibility(View.GONE);
                lingoRecorder.a(voiceFilePath + "/" + System.currentTimeMillis() + ".wav");
                wave_line_container.startAnim();
                currentTime = 0;
                voice_time.setText("00:00");
                voice_time.postDelayed(tick, 1000);
                break;
            case R.id.save_my_voice:
                if (recordVoiceEntity != null) {
                    baseDialogCallBack.callBack(recordVoiceEntity);
                    DialogUtils.getInstance().hideRecordDynamicVoiceDialog();
                } else {
                    MyToast.showShortMsg("当前文件已损坏，请重新录制");
                }
                break;
            case R.id.close_dialog:
                if (isRecording) {
                    stopRecord();
                }
                DialogUtils.getInstance().hideRecordDynamicVoiceDialog();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        try {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(params);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }

    private void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
