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
}
