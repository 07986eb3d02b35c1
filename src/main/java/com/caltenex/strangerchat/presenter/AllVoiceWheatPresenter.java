/*
 * Bridges AllVoiceWheatView and AllVoiceWheatModel. The getters return the model's list, status
 * map and current page. getRankingData asks the model for a given page, and getLocalCacheData asks
 * it for cached data; both relay the result to the view. Each callback touches the view only while
 * it is attached. Every outcome calls changeLoadingStatus, so loading ends on success, failure,
 * error or completion.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.AllVoiceWheatModel;
import com.caltenex.strangerchat.view.fviewinterface.AllVoiceWheatView;

import java.util.List;
import java.util.Map;

public class AllVoiceWheatPresenter extends BaseContextPresenter<AllVoiceWheatView> {

    /**
     * One model per presenter; it owns the list, map and page state the getters expose.
     */
    private AllVoiceWheatModel allVoiceWheatModel = new AllVoiceWheatModel();

    public Map<String, String> getUserStatusMap() {
        return allVoiceWheatModel.getUserStatusMap();
    }

    public List<String> getInitData() {
        return allVoiceWheatModel.getRecommendUserEntityList();

    }

    public int getCurrentPage() {
        return allVoiceWheatModel.getCurrentPage();
    }

    public void getRankingData(int page) {
        allVoiceWheatModel.getData(page, new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> userInfoEntityList) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(userInfoEntityList);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            // Only onError also calls netWorkError; onFailure just ends the loading state.
            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                    getView().netWorkError();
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

    public void getLocalCacheData() {

        // Same view handling as getRankingData, but the model supplies its cached data and no page
        // is passed.
        allVoiceWheatModel.getCacheData(new BaseCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> userInfoEntityList) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(userInfoEntityList);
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
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                    getView().netWorkError();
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
