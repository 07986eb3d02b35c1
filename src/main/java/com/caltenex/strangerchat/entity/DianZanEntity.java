package com.caltenex.strangerchat.entity;

import java.util.Date;

/**
 * 点赞的用户
 */
public class DianZanEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private Integer status; // 审核状态
    private boolean vip;
    private Date createtime; // 点赞时间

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

    public boolean isVip() {
        return vip;
    }

    public Date getCreatetime() {
        return createtime;
    }
}
