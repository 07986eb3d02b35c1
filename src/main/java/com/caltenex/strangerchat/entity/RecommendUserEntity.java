package com.caltenex.strangerchat.entity;

/**
 * 推荐用户
 */
public class RecommendUserEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private int age;
    private String career;
    private String city;
    private String introduction;
    private String tag;
    private String state; // 在线状态
    private int status; // 审核状态
    private boolean vip;
    private String vipType;
    private Double juli; // 距离
    private int imgCount;
    private Integer videoCount;
    private int shelter; // 是否隐身
    private int headWeight; // 头像宽
    private int headHeight; // 头像高
    private String framType; // 头像框类型 Frame、Face、All
    private String frameUrl;
    private String faceUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public int getAge() {
        return age;
    }

    public String getCareer() {
        return career;
    }

    public String getCity() {
        return city;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getTag() {
        return tag;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public boolean isVip() {
        return vip;
    }

    public String getVipType() {
        return vipType;
    }

    public Double getJuli() {
        return juli;
    }

    public int getImgCount() {
        return imgCount;
    }

    public Integer getVideoCount() {
        return videoCount;
    }

    public int getShelter() {
        return shelter;
    }

    public int getHeadWeight() {
        return headWeight;
    }

    public int getHeadHeight() {
        return headHeight;
    }

    public String getFramType() {
        return framType;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
