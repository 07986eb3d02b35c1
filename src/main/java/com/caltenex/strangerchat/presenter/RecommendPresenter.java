/*
 * Presenter for the recommend screen: RecommendModel fetches ranking, online/nearby and
 * operational-location data, and each callback updates RecommendView only while it is attached.
 * Overriding attachView gives the model the context whenever a view attaches. The list, page
 * number and status map live in the model; this class only returns them.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Context;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.OperationalLocationEntity;
import com.caltenex.strangerchat.model.RecommendModel;
import com.caltenex.strangerchat.view.fviewinterface.RecommendView;

import java.util.List;
import java.util.Map;

public class RecommendPresenter extends BaseContextPresenter<RecommendView> {

    /**
     * Holds the list, page counter and user-status map that the getters below return.
     */
    private RecommendModel recommendModel;

    public RecommendPresenter() {
        recommendModel = new RecommendModel();
    }

    public Map<String, String> getUserStatusMap(){
        return recommendModel.getUserStatusMap();
    }

    /**
     * The current page number is tracked by the model; this presenter only reads it.
     */
    public int getCurrentPage(){
        return recommendModel.getCurrentPage();
    }

    /**
     * super.attachView runs first, then the same context is given to the model, so later requests
     * see the context of the most recent attach.
     */
    @Override
    public void attachView(Context context, RecommendView view) {
        super.attachView(context, view);
        recommendModel.setContext(context);
    }

    /**
     * The list holds plain Objects, so entries of different types can be mixed; the view must
     * check each type.
     */
    public List<Object> getInitData() {
        return recommendModel.getRecommendUserEntityList();
    }

    /**
     * All four callbacks reset the loading status. onError adds netWorkError and onComplete adds
     * allComplete, the same pattern as getOnlineOrNearbyData.
     */
    public void getRankingData(final int reflash,String nation) {
        recommendModel.getRankingData(reflash, nation,new BaseCallBack<List<Object>>() {
            @Override
            public void onSuccess(List<Object> cateMes) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(cateMes);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String msg) {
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
    /**
     * Delegates directly, so nearby and online requests share one model call and one set of
     * callbacks.
     */
    public void getNearbyData(final int reflash,String nation,String typeValue) {
        getOnlineOrNearbyData(reflash, nation, typeValue);
    }

    /**
     * Only a successful result reaches the view; failure, error and completion are ignored.
     */
    public void loadOperationlData(String locationid) {
        recommendModel.loadOperationlData(locationid, new BaseCallBack<List<OperationalLocationEntity>>() {
            @Override
            public void onSuccess(List<OperationalLocationEntity> locationList) {
                if (isViewAttached())
                    getView().showOpernationalView(locationList);
            }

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

    /**
     * The refresh flag, nation and typeValue pass through unchanged; the model decides what to
     * fetch from them.
     */
    public void getOnlineOrNearbyData(final int reflash, String nation, String typeValue) {
        recommendModel.getOnlineOrNearbyData(reflash, nation, typeValue, new BaseCallBack<List<Object>>() {
            @Override
            public void onSuccess(List<Object> cateMes) {
                if (isViewAttached()) {
                    getView().notifyDataSetChangedList(cateMes);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String msg) {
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

    /**
     * All four methods are empty, so any result passed to this callback is discarded.
     */
    BaseCallBack<String> userStatusBaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String msg) {

        }

        @Override
        public void onFailure(String msg) {

        }

        @Override
        public void onError(String msg) {

        }

        @Override
        public void onComplete() {

        }
    };
}
