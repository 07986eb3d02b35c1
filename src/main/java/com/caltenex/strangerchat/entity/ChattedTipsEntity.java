package com.caltenex.strangerchat.entity;

/**
 * 聊天提示
 */
public class ChattedTipsEntity {

    private String content;

    public String getContent() {
        return content;
    }
}
