/*
 * Voice-clip button built from voice_quanquan_button_layout that swaps its duration label for a
 * countdown label during playback and forwards playback events to an optional outside listener.
 * playNetworkVoice records the clip's name in voiceId, then plays a cached .wav under
 * RuntimeVariableUtils' voicePath or, depending on the value of ah.m(), streams the URL or shows a
 * toast instead. Countdown updates arrive through setDownTimeInfo and are shown only while voiceId
 * equals the view's tag. stopPlay and a GONE window visibility stop the player and clear voiceId;
 * the GONE case also stops every countdown through DownTimeControll.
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
import com.blankj.utilcode.util.ah;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.MediaPlayerListener;
import com.caltenex.strangerchat.utils.DownTimeControll;
import com.caltenex.strangerchat.utils.MediaPlayerControll;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("AppCompatCustomView")
public class VoiceQuanQuanButtonView extends RelativeLayout {

    protected View contentView;
    private LottieAnimationView voice_record_animation;
    private TextView voice_long_time;
    private String tag = "";
    /**
     * Holds the voiceName of the clip this view last started; it is compared with getTag() so
     * countdown text appears only on the view whose tag names the playing clip.
     */
    String voiceId = "";

    public VoiceQuanQuanButtonView(Context context) {
        this(context, null);
    }

    public VoiceQuanQuanButtonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Shorter constructors chain here with null attrs and style 0, so inflation and initView run
     * once per instance.
     */
    public VoiceQuanQuanButtonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.voice_quanquan_button_layout, this);
        initView();
    }


    /**
     * The layout must contain voice_animaition, voice_long_time and tv_down_time, since the
     * methods below use these fields without checking for null.
     */
    private void initView() {
        voice_record_animation = findViewById(R.id.voice_animaition);
        voice_long_time = findViewById(R.id.voice_long_time);
        tv_down_time = findViewById(R.id.tv_down_time);
        executorService = Executors.newSingleThreadScheduledExecutor();
    }


    /**
     * @param voiceTime
     * @Title: setVoiceTime
     * @Description: 用于设置语音模块的录音时间
     */
    public void setVoiceTime(int voiceTime) {
        // Showing the duration always hides the countdown, so the two labels never appear together
        // after this call.
        tv_down_time.setVisibility(GONE);
        voice_long_time.setVisibility(VISIBLE);
        voice_long_time.setText(PublicFunction.getIstance().getMinute(voiceTime));
    }

    /**
     * Optional outside listener; when it is null the prepare and completion events are handled
     * only inside this view.
     */
    private MediaPlayerListener mediaPlayerListener;

    public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }

    public void playVoice(String voicePath) {
        try {
            if (voicePath == null || voicePath.equals("")) {
                return;
            }
            // The listener is installed before playAudio, so it is already in place when the
            // player starts preparing the clip.
            MediaPlayerControll.getInstance().setMediaPlayerListener(new MediaPlayerListener() {
                @Override
                public void onPrepared() {
                    voice_record_animation.playAnimation();
                    // The view's own animation starts first, then the event is passed on to the
                    // outside listener if one is set.
                    if (mediaPlayerListener!=null){
                        mediaPlayerListener.onPrepared();
                    }
                }

                @Override
                public void onCompletion(String voicePath) {
                    if (voice_record_animation != null) {
                        voice_record_animation.cancelAnimation();
                        voice_record_animation.setProgress(0.0f);
                    }

                    if (mediaPlayerListener!=null){
                        mediaPlayerListener.onCompletion(voicePath);
                    }
                    // On completion the countdown is hidden and the static duration label comes
                    // back, whatever state setDownTimeInfo left them in.
                    tv_down_time.setVisibility(GONE);
                    voice_long_time.setVisibility(VISIBLE);
                }
            });
            MediaPlayerControll.getInstance().playAudio(voicePath);
        } catch (Exception e) {

        }
    }

    /**
     * time is in milliseconds and is divided by 1000 before formatting, e.g. 15500 becomes 15; the
     * whole update is skipped unless voiceId matches the tag.
     */
    public void setDownTimeInfo(int time) {
        if (voiceId.equals(getTag().toString())) {
            af.e("倒计时语音播放执行------------------"+tv_down_time.hashCode());
            // The changes are posted to the label so they run on the UI thread; the tag is checked
            // again inside because the view may have been bound to another clip by the time the
            // post runs.
            tv_down_time.post(()->{
                if (voiceId.equals(getTag().toString())) {
                    tv_down_time.setVisibility(VISIBLE);
                }else{
                    // On a mismatch the posted update puts the view back to duration-only display
                    // instead of leaving a stale countdown.
                    tv_down_time.setVisibility(GONE);
                }

                if (voiceId.equals(getTag().toString())) {
                    voice_long_time.setVisibility(GONE);
                }else{
                    voice_long_time.setVisibility(VISIBLE);
                }


                if (voiceId.equals(getTag().toString())) {
                    tv_down_time.setText(PublicFunction.getIstance().getMinute(time / 1000));
                }
            });



        }


    }

    /**
     * Returns the view to duration-only display without touching playback or voiceId.
     */
    public void resetTimeInfo() {
        tv_down_time.setVisibility(GONE);
        voice_long_time.setVisibility(VISIBLE);
    }


    TextView tv_down_time;
    /**
     * 倒计时
     */
    ScheduledExecutorService executorService;

    private void startDownTime() {
        if (executorService != null) {
            executorService.shutdownNow();
            executorService = null;
        }
        executorService = Executors.newSingleThreadScheduledExecutor();
        executorService.scheduleAtFixedRate(() -> {
            try {
                int time = voiceTime - MediaPlayerControll.getInstance().getCurrentPosition();
                if ((time / 1000) > 0) {
                    if (voiceId.equals(getTag().toString())) {
                        af.e("倒计时语音播放执行------------------"+tv_down_time.hashCode());
                        tv_down_time.post(()->{
                            if (voiceId.equals(getTag().toString())) {
                                tv_down_time.setVisibility(VISIBLE);
                            }else{
                                tv_down_time.setVisibility(GONE);
                            }

                            if (voiceId.equals(getTag().toString())) {
                                voice_long_time.setVisibility(GONE);
                            }else{
                                voice_long_time.setVisibility(VISIBLE);
                            }


                            if (voiceId.equals(getTag().toString())) {
                                tv_down_time.setText(PublicFunction.getIstance().getMinute(time / 1000));
                            }
                        });


                    }
                } else {
                    if (executorService != null) {
                        executorService.shutdownNow();
                    }
                }
            } catch (Exception e) {

            }
        }, 0, 1 * 1000, TimeUnit.MILLISECONDS);

    }

    /**
     * Stays -1 until the three-argument playNetworkVoice stores a value.
     */
    private int voiceTime = -1;

    public void playNetworkVoice(String url, String voiceName) {
        // voiceId is set before any path is tried, so it names this clip even when the network
        // branch declines to play.
        voiceId = voiceName;
        String path = RuntimeVariableUtils.getInstace().voicePath + File.separator + voiceName + ".wav";
        try {
            if (new File(path).exists()) {
                af.e("本地存在此文件：" + path);
                playVoice(path);
            } else {
                af.e("本地不存在此文件：" + path);
                // With no cached file, the URL is streamed only when ah.m() equals NETWORK_WIFI,
                // NETWORK_4G, NETWORK_3G or NETWORK_UNKNOWN; any other value shows a toast and
                // plays nothing.
                if (ah.m() == ah.a_2.NETWORK_WIFI) {
                    af.e("当前是属于wifi连接-----------执行播放", ah.m());
                    playVoice(url);
                } else if (ah.m() == ah.a_2.NETWORK_4G || ah.m() == ah.a_2.NETWORK_3G || ah.m() == ah.a_2.NETWORK_UNKNOWN) {
                    af.e("当前是属于移动数据连接-----------执行播放", ah.m());
                    playVoice(url);
                } else {
                    af.e("当前是属于未知数据连接-----------不执行播放", ah.m());
                    MyToast.showShortMsg("当前网络延迟较高，请稍后再试");
                }

            }
        } catch (Exception e) {
            // An exception anywhere above, including in the network branch, falls back to playing
            // the URL directly.
            playVoice(url);
        }

    }

    /**
     * Same selection as the two-argument form, additionally storing voiceTime for this clip.
     */
    public void playNetworkVoice(String url, String voiceName, int voiceTime) {
        this.voiceTime = voiceTime;
        voiceId = voiceName;
        String path = RuntimeVariableUtils.getInstace().voicePath + File.separator + voiceName + ".wav";
        try {
            if (new File(path).exists()) {
                af.e("本地存在此文件：" + path);
                playVoice(path);
            } else {
                af.e("本地不存在此文件：" + path);
                if (ah.m() == ah.a_2.NETWORK_WIFI) {
                    af.e("当前是属于wifi连接-----------执行播放", ah.m());
                    playVoice(url);
                } else if (ah.m() == ah.a_2.NETWORK_4G || ah.m() == ah.a_2.NETWORK_3G || ah.m() == ah.a_2.NETWORK_UNKNOWN) {
                    af.e("当前是属于移动数据连接-----------执行播放", ah.m());
                    playVoice(url);
                } else {
                    af.e("当前是属于未知数据连接-----------不执行播放", ah.m());
                    MyToast.showShortMsg("当前网络延迟较高，请稍后再试");
                }

            }
        } catch (Exception e) {
            playVoice(url);
        }

    }

    public void stopPlay() {
        if (voice_record_animation != null) {
            voice_record_animation.cancelAnimation();
            voice_record_animation.setProgress(0.0f);
        }
        // The player is stopped and voiceId cleared even when the animation field is null, so
        // later countdown updates stop matching a clip-name tag.
        voiceId = "";
        MediaPlayerControll.getInstance().stop();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == GONE) {
            try {
                if (voice_record_animation != null) {
                    voice_record_animation.cancelAnimation();
                    voice_record_animation.setProgress(0.0f);
                }
                MediaPlayerControll.getInstance().stop();
                // Leaving the screen also stops all countdowns through DownTimeControll, so no
                // further updates reach the labels.
                DownTimeControll.getInstance().stopAllDownTime();
                voiceId = "";
                af.e("停止播放圈圈语音执行---------------------------");
            } catch (Exception e) {
                af.e(e.toString());
            }

        }
    }
}
