package com.caltenex.strangerchat.entity;

/**
 * 大厅搜索到的用户
 */
public class HallSerachUserEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private Integer status;
    private boolean vip;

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

    public Integer getStatus() {
        return status;
    }

    public boolean getVip() {
        return vip;
    }
}
