/*
 * Groups a ZFBEntity, a Double amount and a list of WalletCashEntity items into one value. The
 * constructor sets all three, and the getters and setters read or replace them.
 */
package com.caltenex.strangerchat.entity;

import java.util.ArrayList;

public class BalanceWithdrawalEntity {

    private ZFBEntity zfbEntity;
    /**
     * This is a boxed Double, so it may be null, and a caller that unboxes it will throw.
     */
    private Double money;
    /**
     * The list is stored by reference, so later changes to the caller's list show here.
     */
    private ArrayList<WalletCashEntity> theCashList;

    public BalanceWithdrawalEntity(ZFBEntity zfbEntity, Double money, ArrayList<WalletCashEntity> theCashList) {
        this.zfbEntity = zfbEntity;
        this.money = money;
        this.theCashList = theCashList;
    }

    public ZFBEntity getZfbEntity() {
        return zfbEntity;
    }

    public void setZfbEntity(ZFBEntity zfbEntity) {
        this.zfbEntity = zfbEntity;
    }

    public Double getMoney() {
        return money;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public ArrayList<WalletCashEntity> getTheCashList() {
        return theCashList;
    }

    public void setTheCashList(ArrayList<WalletCashEntity> theCashList) {
        this.theCashList = theCashList;
    }
}
