package com.caltenex.strangerchat.entity;

import java.io.Serializable;

/**
 * 抢聊用户
 */
public class QiangLiaoEntity implements Serializable {

    private String uid;
    private String headImg;
    private String nickname;
    private String score; // 评分
    private int vip;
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

    public String getScore() {
        return score;
    }

    public int getVip() {
        return vip;
    }

    public String getVipType() {
        return vipType;
    }
}
