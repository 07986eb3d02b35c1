package com.caltenex.strangerchat.entity;

import java.util.Objects;

/**
 * 用户聊天次数对象封装
 */
public class ChatCountWithUserEntity implements Comparable<ChatCountWithUserEntity> {

    /**
     * The constructor overwrites these defaults, so passing null leaves the fields null.
     */
    private Integer currentChatCount = 0;
    private String userId = "";

    public ChatCountWithUserEntity(Integer currentChatCount, String userId) {
        this.currentChatCount = currentChatCount;
        this.userId = userId;
    }

    public Integer getCurrentChatCount() {
        return currentChatCount;
    }

    public void setCurrentChatCount(Integer currentChatCount) {
        this.currentChatCount = currentChatCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Orders larger counts first, e.g. counts 5 and 3 sort as 5, 3. Equal counts return 0,
     * and a null count sorts before any non-null count.
     */
    @Override
    public int compareTo(ChatCountWithUserEntity chatCountWithUserEntity) {
        try {
            // If both counts are null, this returns 0; otherwise the inner null checks below
            // handle a single null count.
            if (this.currentChatCount != null || chatCountWithUserEntity.getCurrentChatCount() != null) {
                if (currentChatCount == null)
                    return -1;
                else if (chatCountWithUserEntity.getCurrentChatCount() == null)
                    return 1;
                else if (currentChatCount > chatCountWithUserEntity.getCurrentChatCount()) {
                    return -1;
                } else if (currentChatCount.equals(chatCountWithUserEntity.getCurrentChatCount())) {
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Equality uses userId only, so two entries for the same user with different counts are equal,
     * e.g. in List.contains or remove.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatCountWithUserEntity that = (ChatCountWithUserEntity) o;
        return Objects.equals(userId, that.userId);
    }
}
