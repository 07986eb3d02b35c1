package com.caltenex.strangerchat.entity;

import java.io.Serializable;

/**
 * 相册照片/视频
 */
public class UMulti implements Serializable {

    private int mid;
    private int uid;
    private String photoUrl;
    private int photoType;
    private double photoMoney; // 红包金额
    private int isBuy;
    private int isView;

    public int getMid() {
        return mid;
    }

    public int getUid() {
        return uid;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public double getPhotoMoney() {
        return photoMoney;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsView() {
        return isView;
    }

    public void setIsView(int isView) {
        this.isView = isView;
    }
}
