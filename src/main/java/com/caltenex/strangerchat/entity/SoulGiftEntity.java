package com.caltenex.strangerchat.entity;

/**
 * 礼物
 */
public class SoulGiftEntity {

    private int giftId;
    private String name;
    private String type; // free、icon、silver
    private String activity; // magic、LOVER
    private Double icon; // 价格
    private String img;
    private String giftImg;
    private int count; // 数量
    private String targetuid;
    private boolean select;

    public int getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getActivity() {
        return activity;
    }

    public Double getIcon() {
        return icon;
    }

    public String getImg() {
        return img;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTargetuid() {
        return targetuid;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
