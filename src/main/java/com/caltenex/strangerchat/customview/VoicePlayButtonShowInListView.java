/*
 * Shows a voice clip's length beside a Lottie animation that runs while the clip plays, using the
 * voice_play_button_show_list_layout layout. playNetworkVoice prefers a cached .wav under
 * RuntimeVariableUtils' voicePath and otherwise passes the URL to playVoice. playVoice hands the
 * path to the MediaPlayerControll instance and attaches a listener that starts the animation when
 * the player is prepared and rewinds it on completion. stopPlay and a GONE window visibility both
 * rewind the animation and stop that player instance.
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
 * 专门用于展示用户信息的listView上
 */
@SuppressLint("AppCompatCustomView")
public class VoicePlayButtonShowInListView extends RelativeLayout {

    protected View contentView;
    private LottieAnimationView voice_record_animation;
    private TextView voice_long_time;

    public VoicePlayButtonShowInListView(Context context) {
        this(context,null);
    }

    public VoicePlayButtonShowInListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The shorter constructors chain here with null attrs and a 0 style, so inflation and view
     * lookup run once whichever constructor is used.
     */
    public VoicePlayButtonShowInListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children straight to this view, which is
        // why initView can find them right afterwards.
        inflate(getContext(), R.layout.voice_play_button_show_list_layout,this);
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
        // Two apostrophes are appended as a seconds mark, so "12" is shown as 12''; the text is
        // otherwise used exactly as given.
        voice_long_time.setText(voiceTime+"''");
    }

    public void playVoice(String voicePath) {
        try {
            // A null or empty path returns before the player is touched, so whatever is already
            // playing keeps going.
            if (voicePath == null || voicePath.equals("")) {
                return;
            }
            MediaPlayerControll.getInstance().playAudio(voicePath);
            MediaPlayerControll.getInstance().setMediaPlayerListener(new MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    voice_record_animation.playAnimation();
                }

                @Override
                public void onCompletion(String voicePath) {
                    if (voice_record_animation != null) {
                        voice_record_animation.cancelAnimation();
                        // Cancelling alone would leave the animation on its current frame;
                        // progress 0 puts it back on the first frame.
                        voice_record_animation.setProgress(0.0f);
                    }
                }
            });
        }catch (Exception e){

        }
    }

    public void playNetworkVoice(String url,String voiceName){
        // For voiceName "abc" and voicePath "/voice" this gives "/voice/abc.wav".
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
            // If building or checking the local path throws, playback still falls back to the URL.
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
        // Only GONE stops playback; a change to INVISIBLE or VISIBLE leaves audio and animation
        // running.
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
