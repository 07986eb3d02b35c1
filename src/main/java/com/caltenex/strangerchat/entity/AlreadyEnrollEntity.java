package com.caltenex.strangerchat.entity;

/**
 * 约会已报名的用户
 */
public class AlreadyEnrollEntity {

    private String uid;
    private String headImg;
    private String nickname;
    private String sex;
    private Integer age;
    private String career; // 职业
    private String city;
    private String createtime; // 报名时间
    private String img;
    private Integer imgCount;
    private Double juli; // 距离
    private Integer status; // 审核状态
    private boolean vip;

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

    public Integer getAge() {
        return age;
    }

    public String getCareer() {
        return career;
    }

    public String getCity() {
        return city;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getImg() {
        return img;
    }

    public Integer getImgCount() {
        return imgCount;
    }

    public Double getJuli() {
        return juli;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isVip() {
        return vip;
    }
}
