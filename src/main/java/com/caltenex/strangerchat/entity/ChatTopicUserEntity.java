/*
 * Links a sender id, which defaults to an empty string rather than null, with a
 * CustomMessageEntity that stays null until set.
 */
package com.caltenex.strangerchat.entity;

/**
 * 话题关联对象封装
 */
public class ChatTopicUserEntity {

    private String sendId = "";
    private CustomMessageEntity customMessageEntity;

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public CustomMessageEntity getCustomMessageEntity() {
        return customMessageEntity;
    }

    public void setCustomMessageEntity(CustomMessageEntity customMessageEntity) {
        this.customMessageEntity = customMessageEntity;
    }
}
