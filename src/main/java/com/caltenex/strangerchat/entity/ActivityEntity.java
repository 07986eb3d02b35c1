package com.caltenex.strangerchat.entity;

/**
 * 图文活动消息的内容
 */
public class ActivityEntity {

    private String action; // 操作类型
    private String img; // 图片
    private String text; // 文字
    private String url; // 链接

    public String getAction() {
        return action;
    }

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
