package com.caltenex.strangerchat.entity;

/**
 * 分享信息
 */
public class SharedEntity {

    private String subheading;

    public String getSubheading() {
        return subheading;
    }
}
