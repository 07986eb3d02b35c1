package com.caltenex.strangerchat.entity;

/**
 * 大厅群消息
 */
public class GroupMsgEntity {

    private Integer msgSendType; // 消息类型
    private Integer msgColorType; // 颜色类型
    private String msgContent;
    private String userId;
    private String userName;
    private String userSex;
    private String userHead;
    private int vip; // 0非会员 1会员 2黑金会员
    private int status;
    private String receiveGiftUserUid;
    private String receiveGiftUserName;
    private String receiveGiftUserHead;
    private String receiveGiftUserSex;
    private String giftId;
    private String giftName;
    private String giftImg;
    private int giftCount;

    public GroupMsgEntity(Integer msgSendType, Integer msgColorType, String msgContent, String userId, String userName, String userSex, String userHead) {
        this.msgSendType = msgSendType;
        this.msgColorType = msgColorType;
        this.msgContent = msgContent;
        this.userId = userId;
        this.userName = userName;
        this.userSex = userSex;
        this.userHead = userHead;
    }

    public Integer getMsgSendType() {
        return msgSendType;
    }

    public Integer getMsgColorType() {
        return msgColorType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserHead() {
        return userHead;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReceiveGiftUserUid() {
        return receiveGiftUserUid;
    }

    public String getReceiveGiftUserName() {
        return receiveGiftUserName;
    }

    public String getReceiveGiftUserHead() {
        return receiveGiftUserHead;
    }

    public String getReceiveGiftUserSex() {
        return receiveGiftUserSex;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public int getGiftCount() {
        return giftCount;
    }

    /**
     * 礼物消息：收礼人信息和礼物信息
     */
    public void setGiftAndUserInfo(String receiveGiftUserUid, String receiveGiftUserName, String receiveGiftUserHead, String receiveGiftUserSex,
                                   String giftId, String giftName, String giftImg, int giftCount) {
        this.receiveGiftUserUid = receiveGiftUserUid;
        this.receiveGiftUserName = receiveGiftUserName;
        this.receiveGiftUserHead = receiveGiftUserHead;
        this.receiveGiftUserSex = receiveGiftUserSex;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftImg = giftImg;
        this.giftCount = giftCount;
    }
}
