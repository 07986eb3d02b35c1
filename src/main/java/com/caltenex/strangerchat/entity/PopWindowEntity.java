package com.caltenex.strangerchat.entity;

/**
 * 首页弹窗
 */
public class PopWindowEntity {

    private String type; // newGift、registedGift、IndexScreen
    private String data; // JSON数据

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
