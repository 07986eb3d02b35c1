package com.caltenex.strangerchat.entity;

/**
 * 未接的连麦请求
 */
public class LianMaiDianTaiEntity {

    private String uncallingId;
    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private String createtime;

    public String getUncallingId() {
        return uncallingId;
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

    public String getCreatetime() {
        return createtime;
    }
}
