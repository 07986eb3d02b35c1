package com.caltenex.strangerchat.entity;

/**
 * 付费弹窗文案
 */
public class PayDailogConfigEntity {

    private String title;
    private String option1;
    private String option2;

    public String getTitle() {
        return title;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }
}
