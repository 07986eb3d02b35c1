package com.caltenex.strangerchat.entity.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A continuous-wheat (back-to-back voice call) record between two users, stored by
 * ContinuousWheatEntityDao in CONTINUOUS_WHEAT_ENTITY.
 */
@Entity
public class ContinuousWheatEntity {

    @Id(autoincrement = true)
    private Long id;
    private String sendUserId; // 发起方用户id
    private String receiveUserId; // 接收方用户id
    private int status; // 状态

    public ContinuousWheatEntity(Long id, String sendUserId, String receiveUserId, int status) {
        this.id = id;
        this.sendUserId = sendUserId;
        this.receiveUserId = receiveUserId;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
