package com.caltenex.strangerchat.entity;

/**
 * 钱包
 */
public class WalletEntity {

    private Double icon; // 金币
    private Integer silver; // 银币
    private Double money; // 余额

    public Double getIcon() {
        return icon;
    }

    public Integer getSilver() {
        return silver;
    }

    public Double getMoney() {
        return money;
    }
}
