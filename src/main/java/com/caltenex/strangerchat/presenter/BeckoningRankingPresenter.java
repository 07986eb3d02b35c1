/*
 * Passes leaderboard requests from BeckoningRankingActivityView to BeckoningRankingModel and
 * pushes the results back to the view. The three getters only return what the model holds, without
 * fetching anything. The two fetch methods hand the model a callback, and while the view is
 * attached that callback updates a list and moves the loading state. Completion leads to
 * allComplete for love values but only another loading toggle for rankings.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.BeckoningRankingEntity;
import com.caltenex.strangerchat.entity.MyLoveValueEntity;
import com.caltenex.strangerchat.model.BeckoningRankingModel;
import com.caltenex.strangerchat.view.aviewinterface.BeckoningRankingActivityView;

import java.util.List;

public class BeckoningRankingPresenter extends BaseContextPresenter<BeckoningRankingActivityView> {
    BeckoningRankingModel beckoningRankingModel = new BeckoningRankingModel();

    public List<BeckoningRankingEntity> getTopRankingList() {
        return beckoningRankingModel.getTopRankingList();
    }

    public List<BeckoningRankingEntity> getBeckoningRankingEntityList() {
        return beckoningRankingModel.getBeckoningRankingEntityList();
    }

    public List<MyLoveValueEntity> getMyLoveValueEntityList() {
        return beckoningRankingModel.getMyLoveValueEntityList();
    }

    /**
     * 获取我的招手排名
     */
    public void getRankingData() {
        beckoningRankingModel.getRankingData(new BaseCallBack<List<BeckoningRankingEntity>>() {
            @Override
            public void onSuccess(List<BeckoningRankingEntity> list) {
                if (isViewAttached()) {
                    // On success the new list goes to the view before loading is toggled. Failure
                    // and error skip the list update and only toggle loading, so the view keeps
                    // the rows it already had.
                    getView().notifyDataSetChangedList(list);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String ErrorMsg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String Error) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    // onComplete toggles loading as well, so if the model reports both success and
                    // completion, changeLoadingStatus runs twice for one request.
                    getView().changeLoadingStatus();
                }
            }
        });
    }

    /**
     * 得到自己对应聊天对象对自己的爱心值
     */
    public void getMyLoveValueData(int myUserID) {
        beckoningRankingModel.getMyLoveValueData(myUserID, new BaseCallBack<List<MyLoveValueEntity>>() {
            @Override
            public void onSuccess(List<MyLoveValueEntity> data) {
                if (isViewAttached()) {
                    // Here loading is toggled before the love-value list reaches the view, the
                    // opposite order from getRankingData.
                    getView().changeLoadingStatus();
                    getView().notifyLoveDataSetChangedList(data);
                }
            }

            @Override
            public void onFailure(String ErrorMsg) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String Error) {
                if (isViewAttached()) {
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    // Completion calls allComplete instead of changeLoadingStatus, and this is the
                    // only place the presenter signals that everything has finished.
                    getView().allComplete();
                }
            }
        });
    }
}
