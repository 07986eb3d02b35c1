package com.caltenex.strangerchat.entity;

/**
 * 启动页活动
 */
public class LauncherActivityEntity {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
