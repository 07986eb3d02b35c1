/*
 * Pairs a chosen CoinEntity with an Integer payType. Both are given to the only constructor, so
 * there is no no-argument form.
 */
package com.caltenex.strangerchat.entity;

public class MikeBuyCoinEntity {

    private CoinEntity coinEntity;
    /**
     * This is boxed, so payType may be null.
     */
    private Integer payType;

    public MikeBuyCoinEntity(CoinEntity coinEntity, Integer payType) {
        this.coinEntity = coinEntity;
        this.payType = payType;
    }

    public CoinEntity getCoinEntity() {
        return coinEntity;
    }

    public void setCoinEntity(CoinEntity coinEntity) {
        this.coinEntity = coinEntity;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }
}
