/*
 * Presenter for a voice ranking screen that forwards ranking and banner requests to a
 * VoiceUserRakingModel and turns each callback outcome into calls on the attached
 * VoiceUserRakingView. The model instance lives as long as the presenter, so getCurrentPage and
 * getInitData read whatever page counter and list the model has kept from earlier requests. Every
 * callback checks isViewAttached before touching the view, so responses that arrive after the view
 * detaches are dropped.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.entity.VoiceRankingEntity;
import com.caltenex.strangerchat.model.VoiceUserRakingModel;
import com.caltenex.strangerchat.view.fviewinterface.VoiceUserRakingView;

import java.util.List;

public class VoiceUserRakingPresenter extends BaseContextPresenter<VoiceUserRakingView> {
    private VoiceUserRakingModel voiceUserRakingModel = new VoiceUserRakingModel();

    public List<OperationalLocationEntity> getInitData(){
        return voiceUserRakingModel.getRecommendUserEntityList();
    }

    public int getCurrentPage(){
        return voiceUserRakingModel.getCurrentPage();
    }

    /**
     * The ranking results are not passed to the view here. Every outcome only ends the loading
     * state; onComplete also signals that all data is loaded, and onError also shows the network
     * error.
     */
    public void getRankingData(int page, String type){
        voiceUserRakingModel.getData(page, type, new BaseCallBack<List<VoiceRankingEntity>>() {
            @Override
            public void onSuccess(List<VoiceRankingEntity> datas) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String failContent) {
                if (isViewAttached()){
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

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }
        });
    }

    public void getBannerData(){
        voiceUserRakingModel.getBannerData(new BaseCallBack<List<OperationalLocationEntity>>() {
            @Override
            public void onSuccess(List<OperationalLocationEntity> datas) {
                // Unlike the ranking request, success hands the banner list to the view before it
                // ends the loading state.
                if (isViewAttached()){
                    getView().notifyDataSetChangedList(datas);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String failContent) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }
        });
    }
}
