/*
 * Requests a page of AlreadyEnrollEntity records of the given type from AlreadyDianZanModel and
 * passes them to AlreadyDianZanView. The view can also read the model's list through
 * getAlreadyEnrollEntityList. Callbacks touch the view only while it is attached, and every
 * outcome ends the loading state.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.AlreadyEnrollEntity;
import com.caltenex.strangerchat.model.AlreadyDianZanModel;
import com.caltenex.strangerchat.view.fviewinterface.AlreadyDianZanView;

import java.util.List;

public class AlreadyDianZanPresenter extends BaseContextPresenter<AlreadyDianZanView> {


    /**
     * This AlreadyDianZanModel instance backs both the list getter and the page request.
     */
    AlreadyDianZanModel alreadyRegisteredModel = new AlreadyDianZanModel();

    public List<AlreadyEnrollEntity> getAlreadyEnrollEntityList() {
        return alreadyRegisteredModel.getAlreadyEnrollEntityList();

    }

    public void getEnrollUser(int page, String type) {
        alreadyRegisteredModel.getRankingData(page, type, new BaseCallBack<List<AlreadyEnrollEntity>>() {
            @Override
            public void onSuccess(List<AlreadyEnrollEntity> successData) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(successData);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String message) {
                // Errors are handled like failures here: only the loading state is reset, and no
                // message or network-error call is made.
                if (isViewAttached()) {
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

}
