/*
 * Describes one gift send: a SoulGiftEntity, an int count, a Double incomeCoins and a remake
 * string.
 */
package com.caltenex.strangerchat.entity;

public class SendGiftEntity {

    private SoulGiftEntity soulGiftEntity;
    private int gitCount = 0;
    private Double incomeCoins = 0.00;
    /**
     * The constructor does not set this, so it stays the empty string until setRemake is called.
     */
    private String remake = "";

    /**
     * The constructor overwrites the field defaults of 0 and 0.00, so passing null for incomeCoins
     * leaves it null rather than 0.00.
     */
    public SendGiftEntity(SoulGiftEntity soulGiftEntity, int gitCount, Double incomeCoins) {
        this.soulGiftEntity = soulGiftEntity;
        this.gitCount = gitCount;
        this.incomeCoins = incomeCoins;
    }

    public SoulGiftEntity getSoulGiftEntity() {
        return soulGiftEntity;
    }

    public void setSoulGiftEntity(SoulGiftEntity soulGiftEntity) {
        this.soulGiftEntity = soulGiftEntity;
    }

    public int getGitCount() {
        return gitCount;
    }

    public void setGitCount(int gitCount) {
        this.gitCount = gitCount;
    }

    public Double getIncomeCoins() {
        return incomeCoins;
    }

    public void setIncomeCoins(Double incomeCoins) {
        this.incomeCoins = incomeCoins;
    }

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }
}
