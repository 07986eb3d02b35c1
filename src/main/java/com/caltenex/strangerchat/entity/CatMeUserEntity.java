package com.caltenex.strangerchat.entity;

/**
 * 看过我的用户
 */
public class CatMeUserEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private Integer age;
    private String city;
    private String state; // 在线状态
    private Integer status; // 审核状态
    private boolean vip;
    private String vipType;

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

    public Integer getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean getVip() {
        return vip;
    }

    public String getVipType() {
        return vipType;
    }
}
