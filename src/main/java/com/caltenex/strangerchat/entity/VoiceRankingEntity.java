package com.caltenex.strangerchat.entity;

/**
 * 语音排行
 */
public class VoiceRankingEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private int age;
    private String state;
    private double totalMoney;

    public String getUid() {
        return uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getState() {
        return state;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
