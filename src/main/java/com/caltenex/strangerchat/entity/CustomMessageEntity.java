package com.caltenex.strangerchat.entity;

/**
 * 自定义IM消息的内容
 */
public class CustomMessageEntity {

    private int msgType; // 消息类型
    private String content; // 消息内容
    private int action; // 操作类型
    private SendVoiceCallUserInfoEntity sendUserInfo; // 发送者信息
    private String extra; // 附加数据
    private String backupField; // 备用字段
    private int price; // 价格

    public CustomMessageEntity(int msgType, String content, int action, SendVoiceCallUserInfoEntity sendUserInfo) {
        this.msgType = msgType;
        this.content = content;
        this.action = action;
        this.sendUserInfo = sendUserInfo;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public int getAction() {
        return action;
    }

    public SendVoiceCallUserInfoEntity getSendUserInfo() {
        return sendUserInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getBackupField() {
        return backupField;
    }

    public void setBackupField(String backupField) {
        this.backupField = backupField;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
