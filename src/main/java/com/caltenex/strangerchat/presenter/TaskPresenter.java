/*
 * Loads the two independent parts of a task screen through TaskModel. getTask shows a loading
 * indicator, fetches the task list and passes it to the view; on failure or error it shows the
 * message text instead. getBanner fetches an operational banner and passes it on only when it is
 * non-null, ignoring failures. The two calls share no state, so they can run in either order.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.TaskListEntity;
import com.caltenex.strangerchat.model.TaskModel;
import com.caltenex.strangerchat.view.aviewinterface.TaskView;

public class TaskPresenter extends BaseContextPresenter<TaskView> {

    private TaskModel taskModel;

    public TaskPresenter() {
        this.taskModel = new TaskModel();
    }

    public void getTask() {
        // The view is used here before any attachment check, so getTask needs an attached view
        // when it is called.
        getView().showLoading();
        taskModel.getTask(new BaseCallBack<TaskListEntity>() {
            @Override
            public void onSuccess(TaskListEntity taskListEntity) {
                if (isViewAttached()) {
                    // A null task list returns before hideLoading, so the indicator stays visible
                    // in that case.
                    if (taskListEntity == null) return;
                    getView().hideLoading();
                    getView().setTask(taskListEntity);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }
        });
    }

    public void getBanner() {
        taskModel.getBanner(new BaseCallBack<OperationalLocationEntity>() {
            @Override
            public void onSuccess(OperationalLocationEntity operationalLocationEntity) {
                // Only a non-null banner reaches the view; a null result leaves any banner already
                // set in place.
                if (operationalLocationEntity != null) {

                    getView().setBanner(operationalLocationEntity);
                }

            }

            // Banner failures and errors are empty, so the banner is simply not set.
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
