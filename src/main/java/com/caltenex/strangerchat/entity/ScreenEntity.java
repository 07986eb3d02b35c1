package com.caltenex.strangerchat.entity;

/**
 * 筛选条件
 */
public class ScreenEntity {

    private String type;
    private String age;
    private String vip;
    private String status;

    public void setType(String type) {
        this.type = type;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
