package com.caltenex.strangerchat.entity;

/**
 * 通知栏消息
 */
public class NotificationMessageEntity {

    private String userId;
    private String userHead;
    private String userName;
    private String contentText;
    private long unreadCount;

    public NotificationMessageEntity(String userId, String userHead, String userName, String contentText, long unreadCount) {
        this.userId = userId;
        this.userHead = userHead;
        this.userName = userName;
        this.contentText = contentText;
        this.unreadCount = unreadCount;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContentText() {
        return contentText;
    }

    public long getUnreadCount() {
        return unreadCount;
    }
}
