/*
 * Voice-clip button built from voice_record_button_layout: a formatted duration label and a Lottie
 * animation that follows playback on the MediaPlayerControll instance. setVoiceTime takes a number
 * and formats it through PublicFunction.getMinute; playNetworkVoice plays a cached .wav from
 * RuntimeVariableUtils' voicePath when present and the URL otherwise. playVoice links the player's
 * prepare and completion events to starting and rewinding the animation. stopPlay and a GONE
 * window visibility reset the animation and stop the player.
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
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public class VoiceRecordButtonView extends RelativeLayout {

    protected View contentView;
    private LottieAnimationView voice_record_animation;
    private TextView voice_long_time;

    public VoiceRecordButtonView(Context context) {
        this(context,null);
    }

    public VoiceRecordButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The other constructors delegate here with null attrs and style 0, so inflation and view
     * lookup happen exactly once.
     */
    public VoiceRecordButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated children become direct children of this view, letting initView look them up
        // straight away.
        inflate(getContext(), R.layout.voice_record_button_layout,this);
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
    public void setVoiceTime(int voiceTime) {
        // The int is passed through PublicFunction.getMinute rather than shown raw, so the label's
        // text format is set by that helper.
        voice_long_time.setText(PublicFunction.getIstance().getMinute(voiceTime));
    }

    public void playVoice(String voicePath) {
        try {
            // Null or empty paths return before the player is touched, leaving current playback
            // alone.
            if (voicePath == null || voicePath.equals("")) {
                return;
            }
            MediaPlayerControll.getInstance().playAudio(voicePath);
            MediaPlayerControll.getInstance().setMediaPlayerListener(new MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    // The animation waits for the player's prepare event rather than starting as
                    // soon as playAudio is called.
                    voice_record_animation.playAnimation();
                }

                @Override
                public void onCompletion(String voicePath) {
                    if (voice_record_animation != null) {
                        voice_record_animation.cancelAnimation();
                        // After cancelling, progress 0 puts the animation back on its first frame
                        // so the button looks idle.
                        voice_record_animation.setProgress(0.0f);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    public void playNetworkVoice(String url,String voiceName){
        // A voiceName of "abc" under voicePath "/voice" looks for "/voice/abc.wav".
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
            // If checking the local file throws, the URL is played instead.
            playVoice(url);
        }

    }

    public void stopPlay() {
        if (voice_record_animation != null) {
            voice_record_animation.cancelAnimation();
            voice_record_animation.setProgress(0.0f);
        }
        // The player is stopped even when the animation field is null, unlike the animation reset
        // above it.
        MediaPlayerControll.getInstance().stop();

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE triggers the stop; INVISIBLE and VISIBLE changes leave playback running.
        if (visibility==GONE){
            try {
                if (voice_record_animation != null) {
                    voice_record_animation.cancelAnimation();
                    voice_record_animation.setProgress(0.0f);
                }
                // Stopping sits inside the try, so an exception from the animation calls is caught
                // here instead of leaving this method.
                MediaPlayerControll.getInstance().stop();
                af.e("停止播放圈圈语音执行---------------------------");
            }catch (Exception e){
                af.e(e.toString());
            }

        }
    }
}
