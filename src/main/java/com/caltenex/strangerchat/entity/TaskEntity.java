package com.caltenex.strangerchat.entity;

/**
 * 任务
 */
public class TaskEntity {

    private int taskId;
    private String title;
    private int silver; // 奖励银币
    private int status; // 0未完成 2可领取 1已领取
    private String achieveCount; // 完成进度

    public int getTaskId() {
        return taskId;
    }

    public String getTitle() {
        return title;
    }

    public int getSilver() {
        return silver;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAchieveCount() {
        return achieveCount;
    }

    public void setAchieveCount(String achieveCount) {
        this.achieveCount = achieveCount;
    }
}
