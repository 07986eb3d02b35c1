package com.caltenex.strangerchat.entity;

/**
 * 广播弹幕
 */
public class BroadCastDanMuEntity {

    private String type; // 类型
    private String uid;
    private String userName;
    private String userHead;
    private String targetuid; // 收礼人id
    private String targetUserHead;
    private String giftImg;
    private Integer count;
    private String content;

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getTargetuid() {
        return targetuid;
    }

    public String getTargetUserHead() {
        return targetUserHead;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public Integer getCount() {
        return count;
    }

    public String getContent() {
        return content;
    }
}
