package com.caltenex.strangerchat.entity;

/**
 * 离线推送
 */
public class OfflinePushEntity {

    private String custom;

    public String getCustom() {
        return custom;
    }
}
