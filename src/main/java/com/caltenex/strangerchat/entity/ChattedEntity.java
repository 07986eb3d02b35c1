package com.caltenex.strangerchat.entity;

/**
 * 聊过的人
 */
public class ChattedEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private boolean apply;

    public String getUid() {
        return uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean getApply() {
        return apply;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }
}
