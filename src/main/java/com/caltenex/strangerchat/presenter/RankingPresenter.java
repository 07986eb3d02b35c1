/*
 * Presenter for a ranking list: it asks RankingModel for pages of CatMeUserEntity and passes each
 * outcome to RankingView while the view is attached. The model holds the list and a first
 * recommended user, which this presenter returns directly.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Context;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.CatMeUserEntity;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.model.RankingModel;
import com.caltenex.strangerchat.view.fviewinterface.RankingView;

import java.util.List;

public class RankingPresenter extends BaseContextPresenter<RankingView> {

    RankingModel rankingModel;

    public RankingPresenter() {
        rankingModel = new RankingModel();
    }

    /**
     * Returns the model's user list as it stands; the view can bind to it before any request
     * completes.
     */
    public List<CatMeUserEntity> getInitData() {
        return rankingModel.getRecommendUserEntityList();
    }

    public RecommendUserEntity getFirstRecommendUserEntity() {
        return rankingModel.getFirstRecommendUserEntity();
    }

    /**
     * Hands the context to the model. Unlike RecommendPresenter, attachView does not do this, so
     * the caller must call this method itself.
     */
    public void setContext(Context context) {
        rankingModel.setContext(context);
    }

    /**
     * Every outcome resets the loading status. Errors also report a network problem, and
     * completion calls allComplete.
     */
    public void getRankingData(final int reflash) {
        rankingModel.getRankingData(reflash, new BaseCallBack<List<CatMeUserEntity>>() {
            @Override
            public void onSuccess(List<CatMeUserEntity> cateMes) {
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
}
