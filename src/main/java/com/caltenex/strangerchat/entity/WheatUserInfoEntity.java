package com.caltenex.strangerchat.entity;

/**
 * 连麦用户
 */
public class WheatUserInfoEntity {

    private String uid;
    private String headimg;
    private String nickname;
    private String sex;
    private int age;
    private String state;
    private String audio;
    private String audioId;
    private Integer duration;
    private float commentScore;
    private int price;

    public String getUid() {
        return uid;
    }

    public String getHeadimg() {
        return headimg;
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

    public String getAudio() {
        return audio;
    }

    public String getAudioId() {
        return audioId;
    }

    public Integer getDuration() {
        return duration;
    }

    public float getCommentScore() {
        return commentScore;
    }

    public int getPrice() {
        return price;
    }
}
