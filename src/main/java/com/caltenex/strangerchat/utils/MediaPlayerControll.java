/*
 * Plays one audio file at a time through a single shared MediaPlayer. playAudio releases any
 * existing player; play then builds a new one for the path, prepares it asynchronously and starts
 * it from the prepared callback, which also calls the listener's onPrepared. currentTag keeps the
 * last requested path, and it is passed to onCompletion both when playback ends and when stop()
 * ends it. initMediaPlayer only stores the context.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.interfaces.MediaPlayerListener;

import java.io.IOException;

public class MediaPlayerControll {
    private static volatile MediaPlayerControll instance;
    MediaPlayer mediaPlayer;
    Context context;
    //用于处理完毕后回调事件
    MediaPlayerListener mediaPlayerListener;
    /**
     * This starts as "" and is overwritten at the start of each play call, even if preparing that
     * file then fails.
     */
    private String currentTag = "";

    private MediaPlayerControll() {
    }

    /**
     * 单例模式
     */
    public static MediaPlayerControll getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerControll.class) {
                if (instance == null) {
                    instance = new MediaPlayerControll();
                }
            }
        }
        return instance;
    }

    /**
     * 获取mediaPlayer
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 初始化mediaPlayer
     */
    public void initMediaPlayer(Context context) {
        this.context = context;
    }

    /**
     * 播放语音
     *
     * @param filePath 音频文件路径
     */
    public void playAudio(String filePath) {
        // Any previous player, whether playing, paused, preparing or finished, is released before
        // a new one replaces it.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                // stop() is called only while playing; release() follows in every case, so a
                // paused or preparing player is also freed.
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            play(filePath);
        } else {
            play(filePath);
        }
    }


    /**
     * 判断当前是否有文件在播放
     */
    public Boolean checkIsPlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 真正执行播放的函数
     */
    private void play(String path) {
        try {
            af.e("开始播放----------------------------------");
            currentTag = path;
            // Assigning the field here makes this player the one that checkIsPlay,
            // getCurrentPosition, onPause and stop act on.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);    //采用扬声器模式
            // Preparation runs asynchronously. isPlaying stays false until the prepared callback
            // calls start, so checkIsPlay returns false during that time.
            mediaPlayer.prepareAsync();
            //音频准备完成的时候即sdk开始读取音频文件的才开始播放
            mediaPlayer.setOnPreparedListener(player -> {
                // This uses the player argument, so the player that finished preparing is the one
                // started.
                player.start();
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onPrepared();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                // When playback has finished, the finished player is released and its field is
                // cleared.
                if (mediaPlayer != null) {
                    // After release, checkIsPlay returns false and getCurrentPosition returns -1
                    // until the next playAudio.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (mediaPlayerListener != null) {
                    mediaPlayerListener.onCompletion(currentTag);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置监听
     *
     * @param mediaPlayerListener 监听对象
     */
    public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
        this.mediaPlayerListener = mediaPlayerListener;
    }


    /**
     * 获得播放的进度
     *
     * @return 如果为-1则代表当前未在播放状态
     */
    public int getCurrentPosition() {
        // -1 is returned whenever there is no player or it is not playing, which includes while
        // paused or preparing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return -1;
        }
    }

    /**
     * 暂停播放
     */
    public void onPause() {
        // Pausing keeps the player, so checkIsPlay becomes false while a later start could still
        // resume it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        try {
            // A paused or preparing player fails this check, so stop neither releases it nor calls
            // onCompletion.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                af.e("释放资源mediaPlayer");
                // The listener is called without a null check. If none is set, the exception is
                // caught and logged after the player has already been released.
                mediaPlayerListener.onCompletion(currentTag);
            }
        } catch (Exception e) {
            af.e("释放资源mediaPlayer" + e.toString());
        }
    }

    /**
     * 返回当前所播放的文件的标签 -->路径 或者是其他可以表示唯一性的记号
     *
     * @return 当前播放文件标签
     */
    public String getCurrentTag() {
        return currentTag;
    }
}
