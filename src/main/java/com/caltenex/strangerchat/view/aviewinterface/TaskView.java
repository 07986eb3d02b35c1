package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.TaskListEntity;

/**
 * Adds a TaskListEntity setter and an OperationalLocationEntity banner setter to BaseView.
 */
public interface TaskView extends BaseView {
    void setTask(TaskListEntity taskListEntity);

    /**
     * The banner takes an OperationalLocationEntity, a different type from the task list.
     */
    void setBanner(OperationalLocationEntity two);
}
