/*
 * Playback control for a voice clip. A LottieAnimationView plays while audio from
 * MediaPlayerControll.getInstance() plays, and it is reset to its first frame on completion, on
 * stopPlay, or when the window becomes GONE. playNetworkVoice prefers a cached file
 * voicePath/<id>.wav over the given path. setVoiceTime shows the length in seconds.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.MediaPlayerListener;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.io.File;

/**
 * 连麦语音播放控件
 */
@SuppressLint("AppCompatCustomView")
public class VoiceLianMaiButtonView extends RelativeLayout {


    private TextView voice_long_time;
    private LottieAnimationView voice_record_animation;


    protected View contentView;


    public VoiceLianMaiButtonView(Context context) {
        this(context, null);
    }

    public VoiceLianMaiButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLianMaiButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before initView looks up its children.
        inflate(getContext(), R.layout.voice_lianmai_button_layout, this);
        initView();

    }

    /**
     * 初始化
     */
    private void initView() {
        voice_record_animation = findViewById(R.id.voice_animaition);
        voice_long_time = findViewById(R.id.voice_long_time);


    }


    public void setVoiceTime(int second) {
        // For example, 12 is shown as 12''.
        voice_long_time.setText(second + "''");
    }


    public void playVoice(String path) {
        try {
            // Null or empty paths return without touching the player or the animation.
            if (path == null || path.equals("")) {
                return;
            }


            MediaPlayerControll.getInstance().playAudio(path);
            // The listener is set after playAudio. onPrepared starts the animation and
            // onCompletion rewinds it to progress 0.
            MediaPlayerControll.getInstance().setMediaPlayerListener(new MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    voice_record_animation.playAnimation();
                }

                @Override
                public void onCompletion(String path) {
                    if (voice_record_animation != null) {
                        voice_record_animation.cancelAnimation();
                        voice_record_animation.setProgress(0.0f);
                    }
                }
            });


        } catch (Exception e) {

        }


    }

    public void playNetworkVoice(String path, String id) {

        // For example, voicePath "/v" with id "42" gives /v/42.wav. The local copy is played
        // instead of path when it exists, and any exception falls back to path.
        String localPath = RuntimeVariableUtils.getInstace().voicePath + File.separator + id + ".wav";
        try {

            File file = new File(localPath);
            if (file.exists()) {
                af.e("本地存在此文件：" + localPath);
                playVoice(localPath);
            } else {
                af.e("本地不存在此文件：" + localPath);
                playVoice(path);
            }


        } catch (Exception e) {
            playVoice(path);
        }


    }


    /**
     * Resets the animation before stopping the player, the same steps onWindowVisibilityChanged
     * takes for GONE.
     */
    public void stopPlay() {
        if (voice_record_animation != null) {
            voice_record_animation.cancelAnimation();
            voice_record_animation.setProgress(0.0f);
        }
        MediaPlayerControll.getInstance().stop();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Only GONE stops playback; INVISIBLE leaves it running. Failures are caught and handed to
        // af.e.
        if (visibility == View.GONE) {
            try {
                if (voice_record_animation != null) {
                    voice_record_animation.cancelAnimation();
                    voice_record_animation.setProgress(0.0f);
                }
                MediaPlayerControll.getInstance().stop();
                af.e("停止播放连麦语音执行---------------------------");
            } catch (Exception e) {
                af.e(e.toString());
            }
        }
    }


}
