package com.caltenex.strangerchat.entity;

/**
 * 运营位（横幅、活动）
 */
public class OperationalLocationEntity {

    private int bannerId;
    private String action;
    private String img;
    private String url;
    private int pos; // 列表中的位置
    private String createtime;
    private boolean read; // 已读

    public int getBannerId() {
        return bannerId;
    }

    public String getAction() {
        return action;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getPos() {
        return pos;
    }

    public String getCreatetime() {
        return createtime;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
