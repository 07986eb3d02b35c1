package com.caltenex.strangerchat.entity;

/**
 * 好友
 */
public class FriendsEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private String sex;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }
}
