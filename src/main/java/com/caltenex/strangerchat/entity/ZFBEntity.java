package com.caltenex.strangerchat.entity;

/**
 * 支付宝账号
 */
public class ZFBEntity implements java.io.Serializable {

    private String zfbcount;
    private String zfbname;

    public String getZfbcount() {
        return zfbcount;
    }

    public String getZfbname() {
        return zfbname;
    }
}
