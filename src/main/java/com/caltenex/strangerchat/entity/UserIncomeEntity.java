package com.caltenex.strangerchat.entity;

/**
 * 用户收入（元）：今日收入与累计收入
 */
public class UserIncomeEntity {
    private double todayIncome;
    private double totalIncome;

    public double getTodayIncome() {
        return todayIncome;
    }

    public double getTotalIncome() {
        return totalIncome;
    }
}
