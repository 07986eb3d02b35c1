/*
 * Voice-clip button built from voice_play_button_layout: a duration label plus a Lottie animation
 * tied to playback on the MediaPlayerControll instance. A caller sets the label, then calls
 * playNetworkVoice, which plays the cached .wav if one exists under RuntimeVariableUtils'
 * voicePath and the URL otherwise. playVoice starts the player and attaches a listener that runs
 * the animation from prepare to completion. Both stopPlay and the window becoming GONE reset the
 * animation and stop the player.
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

@SuppressLint("AppCompatCustomView")
public class VoicePlayButtonView extends RelativeLayout {

    protected View contentView;
    private LottieAnimationView voice_record_animation;
    private TextView voice_long_time;

    public VoicePlayButtonView(Context context) {
        this(context,null);
    }

    public VoicePlayButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attrs and style 0, so the
     * layout is inflated once per instance.
     */
    public VoicePlayButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children are attached directly to this layout, so the findViewById calls in initView
        // succeed immediately after.
        inflate(getContext(), R.layout.voice_play_button_layout,this);
        initView();
    }


    private void initView() {
        voice_record_animation = findViewById(R.id.voice_animaition);
        voice_long_time = findViewById(R.id.voice_long_time);
    }








    /**
     * @Title: setVoiceTime
     * @Description: 用于设置语音模块的录音时间
     * @param voiceTime 录音时间
     */
    public void setVoiceTime(String voiceTime) {
        // The given string gets two apostrophes as a seconds mark, e.g. "8" becomes 8''.
        voice_long_time.setText(voiceTime+"''");
    }

    public void playVoice(String voicePath) {
        try {
            // Null or empty input returns early; the player and animation are left as they were.
            if (voicePath == null || voicePath.equals("")) {
                return;
            }
            MediaPlayerControll.getInstance().playAudio(voicePath);
            MediaPlayerControll.getInstance().setMediaPlayerListener(new MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    // The animation starts only once the player reports it is prepared, not when
                    // playAudio is called.
                    voice_record_animation.playAnimation();
                }

                @Override
                public void onCompletion(String voicePath) {
                    if (voice_record_animation != null) {
                        voice_record_animation.cancelAnimation();
                        // Resetting progress to 0 returns the animation to its first frame after
                        // cancelling.
                        voice_record_animation.setProgress(0.0f);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    public void playNetworkVoice(String url,String voiceName){
        // The cache name is voiceName plus ".wav" under voicePath, e.g. "abc" under "/voice"
        // becomes "/voice/abc.wav".
        String path = RuntimeVariableUtils.getInstace().voicePath +File.separator+voiceName+".wav";
        try {
            if(new File(path).exists()){
                af.e("本地存在此文件："+path);
                playVoice(path);
            }else {
                af.e("本地不存在此文件："+path);
                playVoice(url);
            }
        }catch (Exception e){
            // Any exception while checking the local file still falls back to playing the URL.
            playVoice(url);
        }

    }

    public void stopPlay() {
        if (voice_record_animation != null) {
            voice_record_animation.cancelAnimation();
            voice_record_animation.setProgress(0.0f);
            MediaPlayerControll.getInstance().stop();
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only a GONE window stops audio; INVISIBLE does not.
        if (visibility==GONE){
            try {
                if (voice_record_animation != null) {
                    voice_record_animation.cancelAnimation();
                    voice_record_animation.setProgress(0.0f);
                    MediaPlayerControll.getInstance().stop();
                }
            }catch (Exception e){
                af.e(e.toString());
            }

        }
    }
}
