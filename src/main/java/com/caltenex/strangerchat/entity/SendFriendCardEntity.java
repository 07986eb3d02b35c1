package com.caltenex.strangerchat.entity;

/**
 * 购买密友卡
 */
public class SendFriendCardEntity {

    private String uid;
    private int money;
    private Integer payWay; // 10001微信 10002支付宝
    private String aid;
    private String targetUid;
    private String type;

    public SendFriendCardEntity(String uid, int money, Integer payWay, String aid, String targetUid, String type) {
        this.uid = uid;
        this.money = money;
        this.payWay = payWay;
        this.aid = aid;
        this.targetUid = targetUid;
        this.type = type;
    }

    public int getMoney() {
        return money;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public String getAid() {
        return aid;
    }

    public String getTargetUid() {
        return targetUid;
    }
}
