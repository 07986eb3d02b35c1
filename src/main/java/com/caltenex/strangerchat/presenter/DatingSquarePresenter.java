/*
 * Runs a paged user search for a list screen: serachUser passes the page index and key to
 * DatingSquareModel, and its callback hands each page of results to the view and resets the view's
 * loading state.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.HallSerachUserEntity;
import com.caltenex.strangerchat.model.DatingSquareModel;
import com.caltenex.strangerchat.view.fviewinterface.DatingSquareView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatingSquarePresenter extends BaseContextPresenter<DatingSquareView> {
    public Timer timer;
    public TimerTask timerTask;
    public int currentPosition = 0;

    /**
     * Reads straight from the model, so it reflects whatever results the model currently holds.
     */
    public List<HallSerachUserEntity> getHallSerachUserEntities() {
        return datingSquareModel.getHallSerachUserEntities();
    }

    /***
     * 分页搜索用户列表
     */
    public void serachUser(int pageIndex, String searchKey) {
        // The view is only touched while attached, so a response arriving after detach is dropped.
        datingSquareModel.serachUser(pageIndex, searchKey, new BaseCallBack<List<HallSerachUserEntity>>() {
            @Override
            public void onSuccess(List<HallSerachUserEntity> messageEntities) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(messageEntities);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            // Error and completion both call allComplete before resetting loading, whereas a
            // failure only resets loading.
            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }
        });
    }

    DatingSquareModel datingSquareModel = new DatingSquareModel();
}
