package com.caltenex.strangerchat.entity;

/**
 * 我的连麦设置
 */
public class MikeEntity {

    private int mikeId;
    private String audio; // 语音介绍
    private int duration; // 时长（毫秒）
    private int price; // 价格（金币/分钟）

    public int getMikeId() {
        return mikeId;
    }

    public String getAudio() {
        return audio;
    }

    public int getDuration() {
        return duration;
    }

    public int getPrice() {
        return price;
    }
}
