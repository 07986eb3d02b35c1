/*
 * Plays the app's sounds and vibration through static helpers that share one Context, one
 * notification Ringtone and one MediaPlayer. init must be called before the rest, since the
 * ringtone and every MediaPlayer are built from mContext. Each clip method stops and releases the
 * shared player if it is still playing, then creates a new one from a raw resource, so a playing
 * clip is cut off by the next. Switches on RuntimeVariableUtils gate most sounds. isPlayGiftAudio
 * links the gift and no-balance clips to playRingTone, muting message ringtones until those clips
 * finish.
 */
package com.caltenex.strangerchat.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.c;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.ChatSingleActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.kongzue.dialog.b.f;

/**
 * @Description 消息铃声工具类
 **/

public class MessageRingToneUtils {
    /**
     * Default notification ringtone, built by init or lazily by playRingTone; it stays null until
     * one of those succeeds.
     */
    static Ringtone ringtone;
    private static Context mContext;
    private static MediaPlayer mediaPlayer;
    /**
     * True while the gift or no-balance clip plays, so playRingTone stays silent. It is cleared
     * only in the completion listeners of the gift, no-balance and hang-up clips.
     */
    private  static Boolean isPlayGiftAudio= false;

    //初始化
    public static  void init(Context context){
        mContext = context;
        // Resolves the system default notification sound URI and wraps it in a Ringtone that can
        // be replayed on each message.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        ringtone =  RingtoneManager.getRingtone(mContext,uri);
    }

    /*播放消息铃声*/
    public static void playRingTone(){
        try{
            // Message sounds play only when the message-audio switch is on.
            if(RuntimeVariableUtils.getInstace().isSwicthMsgAudio){
                if(ringtone!=null){
                    // Skipped during the gift or no-balance clip so the two sounds do not overlap.
                    if(!isPlayGiftAudio){
                        ringtone.play();
                    }
                }else{
                    // With no ringtone yet, this call only builds it and plays nothing; the sound
                    // is first heard on the next message.
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    ringtone =  RingtoneManager.getRingtone(mContext,uri);
                }
            }
        }catch (Exception e){}
    }

    /*播放挂断音频*/
    public static void playEndClickCallAudio(){
        try{
            // Only a player that is still playing is stopped and released; a finished or idle one
            // is simply replaced by the new instance.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer = null;
            }
            // Unlike the other clips, the hang-up clip here is not gated by any
            // RuntimeVariableUtils switch.
            mediaPlayer =  MediaPlayer.create(mContext, R.raw.guaduanaudio);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Clearing the flag lets message ringtones play again after this clip.
                    isPlayGiftAudio = false;
                    // Frees the finished player and empties the shared field so the next call
                    // starts from a fresh instance.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            });
            mediaPlayer.start();
        }catch (Exception e){
            af.e("播放余额不足失败："+e.toString());
        }
    }


    /*播放余额不足音频*/
    public static void playNoBalanceAudio(){
        try{
            // The no-balance, gift and call clips all share the voice-call audio switch.
            if(RuntimeVariableUtils.getInstace().isSwicthVoiceCallAudio){
                // Set before the clip is created so a message arriving while it plays is not rung.
                isPlayGiftAudio = true;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer = null;
                }
                mediaPlayer =  MediaPlayer.create(mContext, R.raw.nobalance);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isPlayGiftAudio = false;
                        // Releases through the callback's own player argument, then clears the
                        // shared field.
                        mp.release();
                        mediaPlayer = null;
                    }
                });
                mediaPlayer.start();
            }
        }catch (Exception e){
            af.e("播放余额不足失败："+e.toString());
        }
    }



    /*手机震动*/
    public static void playVibration(Activity activity){
        try{
            if(RuntimeVariableUtils.getInstace().isSwicthVibrate){
                // Gets the vibrator from the given activity and vibrates once for 120 ms when the
                // vibrate switch is on.
                Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(120);
            }
        }catch (Exception e){}
    }

    /*消息通知*/
    public static void showNotificationMessage(String myId, String name, String message){
        try{
            // When c.d() returns false, f.a gets the launcher icon, sender name and message, and
            // its click callback broadcasts the launcher-message action and then opens
            // MainActivity.
            if(!c.d()){
                f.a(mContext, 11, R.mipmap.ico_launcher, name, message, 1, 0)
                        .a(new f.a_2() {
                            @Override
                            public void OnClick(int id) {
                                PublicFunction.getIstance().sendBordCast(mContext,"com.caltenex.strangerchat.LAUNCHER_RECEIVER_MESSAGE");
                                MyActivityUtils.startActivity(mContext,MainActivity.class);
                            }
                        });
            }else{
                // Otherwise f.a runs only if a_2.e() is a ChatSingleActivity, currentChatId is not
                // empty and it differs from myId. For example, with currentChatId "42" and myId
                // "7" it runs, and with myId "42" it is skipped; this callback does nothing on
                // click.
                if(a_2.e() instanceof  ChatSingleActivity && !RuntimeVariableUtils.getInstace().currentChatId.equals("") && !RuntimeVariableUtils.getInstace().currentChatId.equals(myId)){
                    f.a(mContext, 11, R.mipmap.ico_launcher, name, message, 1, 0)
                            .a(new f.a_2() {
                                @Override
                                public void OnClick(int id) {
                                }
                            });
                }
            }
        }catch (Exception e){}
    }

    /**
     * Plays the gift clip once; like the no-balance clip, it sets isPlayGiftAudio so message
     * ringtones stay silent until it completes.
     */
    public static void playGiftAudio(){
        try{
            if(RuntimeVariableUtils.getInstace().isSwicthVoiceCallAudio){
                isPlayGiftAudio = true;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer = null;
                }
                mediaPlayer =  MediaPlayer.create(mContext, R.raw.gift);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        isPlayGiftAudio = false;
                        mp.release();
                        mediaPlayer = null;
                    }
                });
                mediaPlayer.start();
            }
        }catch (Exception e){
            af.e("播放来电语音失败："+e.toString());
        }
    }

    /*播放来电提示音*/
    public static void playVoiceAudio(){
        try{
            if(RuntimeVariableUtils.getInstace().isSwicthVoiceCallAudio){
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer = null;
                }
                mediaPlayer =  MediaPlayer.create(mContext, R.raw.voicephoneaudio);
                // Restarting on completion loops the call tone until stopVoiceAudio or another
                // clip stops this player.
                mediaPlayer.setOnCompletionListener(mp -> mp.start());
                mediaPlayer.start();
            }
        }catch (Exception e){
            af.e("播放来电语音失败："+e.toString());
        }
    }

    /*循环播放匹配等待音频*/
    public static void playYinYuAudio(){
        try{
            if(RuntimeVariableUtils.getInstace().isSwicthVoiceCallAudio){
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer.setOnCompletionListener(null);
                    mediaPlayer = null;
                }
                mediaPlayer =  MediaPlayer.create(mContext, R.raw.startloadingchat);
                // Loops the matching wait clip the same way, restarting it each time it completes.
                mediaPlayer.setOnCompletionListener(mp -> {
                    af.e("重复播放执行-----------------");
                    mp.start();
                });
                mediaPlayer.start();
            }
        }catch (Exception e){
            af.e("播放来电语音失败："+e.toString());
        }
    }

    /*播放来电提示音*/
    public static void playMatchVoiceAudio(){
        try{
            if(RuntimeVariableUtils.getInstace().isSwicthVoiceCallAudio){
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // Also loops, restarting on completion until stopped or replaced.
                mediaPlayer =  MediaPlayer.create(mContext, R.raw.matchcallaudio);
                mediaPlayer.setOnCompletionListener(mp -> mp.start());
                mediaPlayer.start();
            }
        }catch (Exception e){
            af.e("播放来电语音失败："+e.toString());
        }
    }

    /*提示已挂断*/
    public static void playStopVoiceAudio(){
        try{
            // Any current clip is stopped even when the switch is off; the hang-up clip that
            // follows plays only when it is on.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer = null;
            }
            if(RuntimeVariableUtils.getInstace().isSwicthVoiceCallAudio){
                mediaPlayer =  MediaPlayer.create(mContext, R.raw.guaduanaudio);
                // Frees the hang-up player once it finishes; errors during cleanup are ignored.
                mediaPlayer.setOnCompletionListener(mp -> {
                    try{
                        mp.stop();
                        mp.release();
                        mediaPlayer = null;
                    }catch (Exception e){}
                });
                mediaPlayer.start();
            }
        }catch (Exception e){
            af.e("播放来电语音失败："+e.toString());
        }
    }

    /*停止播放来电提示音*/
    public static void stopVoiceAudio(){
        try{
            // Only a playing player is stopped, which covers the looping call, wait and match
            // clips because they restart on every completion.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer = null;
            }
        }catch (Exception e){
            af.e("停止异常："+e.toString());
        }
    }
}
