package com.caltenex.strangerchat.entity;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

/**
 * 会话列表项，按userId判断相同，按最后时间从新到旧排序
 */
public class MessageEntity implements Comparable<MessageEntity> {

    private String userId;
    private String userName;
    private TIMConversation timConversation;
    private TIMMessage lastMessage;
    private long lastTime; // 最后时间（秒）

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public TIMConversation getTimConversation() {
        return timConversation;
    }

    public void setTimConversation(TIMConversation timConversation) {
        this.timConversation = timConversation;
    }

    public TIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageEntity)) return false;
        return userId != null && userId.equals(((MessageEntity) o).userId);
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public int compareTo(MessageEntity other) {
        return Long.compare(other.lastTime, lastTime);
    }
}
