package com.caltenex.strangerchat.entity;

/**
 * 大厅置顶消息
 */
public class TopHallMsgEntity {

    private String type; // person、clean、system
    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private int vip;
    private int status;
    private String content;

    public String getType() {
        return type;
    }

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

    public int getVip() {
        return vip;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
