/*
 * Splits tasks into two TaskEntity lists, daily and disposable, each null until its setter is
 * called.
 */
package com.caltenex.strangerchat.entity;

import java.util.List;

public class TaskListEntity {

    private List<TaskEntity> daily;
    private List<TaskEntity> disposable;

    public List<TaskEntity> getDaily() {
        return daily;
    }

    public void setDaily(List<TaskEntity> daily) {
        this.daily = daily;
    }

    public List<TaskEntity> getDisposable() {
        return disposable;
    }

    public void setDisposable(List<TaskEntity> disposable) {
        this.disposable = disposable;
    }
}
