/*
 * Fetches pages of like entries for a detail screen by index and type, and passes each page to the
 * view. The model holds the list returned by getDianZanEntities. Every outcome resets the loading
 * state. Completion also signals allComplete, and error also signals netWorkError.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.DianZanEntity;
import com.caltenex.strangerchat.model.QuanQuanDetailsModel;
import com.caltenex.strangerchat.view.aviewinterface.QuanQuanDetailsView;

import java.util.List;

public class QuanQuanDetailsPresenter extends BaseContextPresenter<QuanQuanDetailsView> {
    QuanQuanDetailsModel quanQuanDetailsModel = new QuanQuanDetailsModel();
    public List<DianZanEntity> getDianZanEntities(){
        return quanQuanDetailsModel.getDianZanEntities();
    }
    /**
     * Index and type are passed to the model unchanged, with no validation here.
     */
    public void getQuanQuanData(int index, String type){
        quanQuanDetailsModel.getQuanQuanData(index, type, new BaseCallBack<List<DianZanEntity>>() {
            @Override
            public void onSuccess(List<DianZanEntity> dianZanEntities) {
                // Each callback checks attachment first, so results arriving after the view
                // detaches are ignored.
                if (isViewAttached()){
                    getView().notifyDataSetChangedList(dianZanEntities);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()){
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }

            // Failure resets the loading state only, with no message or network-error signal.
            @Override
            public void onFailure(String message) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }
        });
    }
}
