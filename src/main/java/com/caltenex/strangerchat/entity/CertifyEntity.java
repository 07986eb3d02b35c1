package com.caltenex.strangerchat.entity;

/**
 * 认证图片
 */
public class CertifyEntity {

    private String img;

    public String getImg() {
        return img;
    }
}
