package com.caltenex.strangerchat.entity;

/**
 * 录制的语音
 */
public class RecordVoiceEntity {

    private String voicePath;
    private long voiceTime; // 时长（毫秒）

    public RecordVoiceEntity(String voicePath, long voiceTime) {
        this.voicePath = voicePath;
        this.voiceTime = voiceTime;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public long getVoiceTime() {
        return voiceTime;
    }
}
