/*
 * Describes one VIP price option with total and monthly price, discount text, title, icon and a
 * selection flag, and orders options by total price for sorting.
 */
package com.caltenex.strangerchat.entity;

import android.support.annotation.NonNull;

public class VipPriceEntity implements Comparable<VipPriceEntity> {
    private int price;
    private int monthPrice;
    private String discount;
    private String titile;
    private  Boolean isChoice = false;
    private String freeicon;

    public String getFreeicon() {
        return freeicon;
    }

    public void setFreeicon(String freeicon) {
        this.freeicon = freeicon;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMonthPrice() {
        return monthPrice;
    }

    public void setMonthPrice(int monthPrice) {
        this.monthPrice = monthPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    /**
     * isChoice starts false but is a boxed Boolean, so setChoice(null) makes this return null.
     */
    public Boolean getChoice() {
        return isChoice;
    }

    public void setChoice(Boolean choice) {
        isChoice = choice;
    }

    /**
     * 按价格升序比较
     */
    @Override
    public int compareTo(@NonNull VipPriceEntity vipPriceEntity) {
        // Only price is compared: lower or equal gives -1, higher gives 1, e.g. 20 vs 30 gives -1,
        // 30 vs 20 gives 1, and 30 vs 30 gives -1 in both directions.
        if (this.price <= vipPriceEntity.getPrice()) {
            return -1;
        } else
            return 1;
    }
}
