/*
 * Holds the display data for one card: an Integer process, a show string, donghua and
 * showFriendBtn flags, a Double silver amount and an isShowTotal flag.
 */
package com.caltenex.strangerchat.entity;

/**
 * 心跳卡片Entity
 */
public class HeartDataEntity {

    private Integer process;
    private String show;
    private Boolean donghua;
    /**
     * This is a boxed Double, so it stays null until set, and callers that unbox it must check for
     * null first.
     */
    private Double silver;
    private Boolean showFriendBtn;//是否显示添加好友
    /**
     * Its accessors are getShowTotal and setShowTotal, without the is prefix, and the flag is null
     * until set.
     */
    private Boolean isShowTotal;

    public Boolean getShowFriendBtn() {
        return showFriendBtn;
    }

    public void setShowFriendBtn(Boolean showFriendBtn) {
        this.showFriendBtn = showFriendBtn;
    }

    public Boolean getShowTotal() {
        return isShowTotal;
    }

    public void setShowTotal(Boolean showTotal) {
        isShowTotal = showTotal;
    }

    public Boolean getDonghua() {
        return donghua;
    }

    public void setDonghua(Boolean donghua) {
        this.donghua = donghua;
    }

    public Integer getProcess() {
        return process;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public Double getSilver() {
        return silver;
    }

    public void setSilver(Double silver) {
        this.silver = silver;
    }
}
