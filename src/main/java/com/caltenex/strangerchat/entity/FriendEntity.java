package com.caltenex.strangerchat.entity;

/**
 * 好友申请
 */
public class FriendEntity {

    private String friendRecordId; // 申请记录id
    private String uid;
    private String headImg;
    private String nickname;
    private int operateStatus; // 0未处理 1同意 2拒绝

    public String getFriendRecordId() {
        return friendRecordId;
    }

    public String getUid() {
        return uid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }
}
