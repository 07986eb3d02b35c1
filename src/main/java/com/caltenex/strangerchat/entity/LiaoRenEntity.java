package com.caltenex.strangerchat.entity;

/**
 * 可撩的人
 */
public class LiaoRenEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private String city;
    private String score; // 评分
    private String talk; // 话题

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }
}
