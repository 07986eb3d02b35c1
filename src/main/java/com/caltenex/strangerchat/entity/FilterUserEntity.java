package com.caltenex.strangerchat.entity;

/**
 * 首页筛选条件
 */
public class FilterUserEntity {

    private String height;
    private String weight;
    private String age;
    private String bust;
    private String status;
    private String location;

    public FilterUserEntity(String height, String weight, String age, String bust, String status, String location) {
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.bust = bust;
        this.status = status;
        this.location = location;
    }
}
