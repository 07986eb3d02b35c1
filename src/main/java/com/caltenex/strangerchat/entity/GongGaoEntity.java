package com.caltenex.strangerchat.entity;

/**
 * 公告
 */
public class GongGaoEntity {

    private String type;
    private String title;
    private String content;
    private String url;
    private String createtime; // 时间戳（毫秒）

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getCreatetime() {
        return createtime;
    }
}
