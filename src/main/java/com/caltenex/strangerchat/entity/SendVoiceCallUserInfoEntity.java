package com.caltenex.strangerchat.entity;

/**
 * 消息发送者信息
 */
public class SendVoiceCallUserInfoEntity {

    private String uid;
    private String userName;
    private String userHead;
    private String sex;
    private Integer age;
    private String dateRange; // 约会范围

    public SendVoiceCallUserInfoEntity(String uid, String userName, String userHead) {
        this.uid = uid;
        this.userName = userName;
        this.userHead = userHead;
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

    public String getSex() {
        return sex;
    }

    public Integer getAge() {
        return age;
    }

    public String getDateRange() {
        return dateRange;
    }
}
