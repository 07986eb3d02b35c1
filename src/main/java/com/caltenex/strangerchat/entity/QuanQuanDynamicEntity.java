package com.caltenex.strangerchat.entity;

import java.util.List;

/**
 * 圈圈动态
 */
public class QuanQuanDynamicEntity {

    private String quanquanId;
    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private boolean vip;
    private String vipType;
    private String personStatus; // 认证状态
    private String type; // 动态类型
    private String content;
    private String resourceUrl; // 图片/视频/语音地址
    private List<String> imgList;
    private int imgCount;
    private Integer imgWidth;
    private Integer imgHeight;
    private String audioId;
    private int audioTime; // 语音时长（秒）
    private String address;
    private String topic;
    private String date;
    private boolean dianzan; // 是否已点赞
    private int dianzanCount;
    private int status;

    public String getQuanquanId() {
        return quanquanId;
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

    public String getSex() {
        return sex;
    }

    public boolean isVip() {
        return vip;
    }

    public String getVipType() {
        return vipType;
    }

    public String getPersonStatus() {
        return personStatus;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public int getImgCount() {
        return imgCount;
    }

    public Integer getImgWidth() {
        return imgWidth;
    }

    public Integer getImgHeight() {
        return imgHeight;
    }

    public String getAudioId() {
        return audioId;
    }

    public int getAudioTime() {
        return audioTime;
    }

    public String getAddress() {
        return address;
    }

    public String getTopic() {
        return topic;
    }

    public String getDate() {
        return date;
    }

    public boolean getDianzan() {
        return dianzan;
    }

    public void setDianzan(boolean dianzan) {
        this.dianzan = dianzan;
    }

    public int getDianzanCount() {
        return dianzanCount;
    }

    public void setDianzanCount(int dianzanCount) {
        this.dianzanCount = dianzanCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
