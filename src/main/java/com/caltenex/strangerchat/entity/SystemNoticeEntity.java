package com.caltenex.strangerchat.entity;

/**
 * 系统通知
 */
public class SystemNoticeEntity {

    private String type; // People、System
    private String action;
    private String uid;
    private String headimg;
    private String title;
    private String message;

    public String getType() {
        return type;
    }

    public String getAction() {
        return action;
    }

    public String getUid() {
        return uid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
