package com.caltenex.strangerchat.entity;

import java.util.Date;

/**
 * 钱包流水
 */
public class WalletCashEntity {

    private String type;
    private String content;
    private String price;
    private String state;
    private int status;
    private Date createtime;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public Date getCreatetime() {
        return createtime;
    }
}
