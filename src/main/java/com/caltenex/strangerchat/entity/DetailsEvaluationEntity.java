package com.caltenex.strangerchat.entity;

/**
 * 用户评价及次数
 */
public class DetailsEvaluationEntity {

    private int num; // 次数
    private String describe; // 评价内容

    public DetailsEvaluationEntity(int num, String describe) {
        this.num = num;
        this.describe = describe;
    }

    public int getNum() {
        return num;
    }

    public String getDescribe() {
        return describe;
    }
}
