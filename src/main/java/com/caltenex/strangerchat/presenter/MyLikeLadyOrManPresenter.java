/*
 * Loads pages of users through MyLikeLadyOrManModel and forwards them to MyLikeLadyOrManView. The
 * model keeps the user list and a user-status map, which getInitData and getUserStatusMap return
 * directly. setContext passes a Context on to the model. Callbacks reach the view only while it is
 * attached.
 */
package com.caltenex.strangerchat.presenter;

import android.content.Context;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.RecommendUserEntity;
import com.caltenex.strangerchat.model.MyLikeLadyOrManModel;
import com.caltenex.strangerchat.view.aviewinterface.MyLikeLadyOrManView;

import java.util.List;
import java.util.Map;

public class MyLikeLadyOrManPresenter extends BaseContextPresenter<MyLikeLadyOrManView> {
    MyLikeLadyOrManModel myLikeLadyOrManModel = new MyLikeLadyOrManModel();

    public List<RecommendUserEntity> getInitData() {
        return myLikeLadyOrManModel.getRecommendUserEntityList();
    }
    public Map<String, String> getUserStatusMap() { return myLikeLadyOrManModel.getUserStatusMap();}
    public void setContext(Context context) {
        myLikeLadyOrManModel.setContext(context);
    }
    /**
     * Passes page and method to the model unchanged. Every outcome ends in changeLoadingStatus,
     * and onComplete also calls allComplete. Only onError, not onFailure, reports netWorkError, so
     * the view can tell a network fault from a failed request.
     */
    public void getRankingData(int page, String method) {
        myLikeLadyOrManModel.getRankingData(page, method, new BaseCallBack<List<RecommendUserEntity>>() {
            @Override
            public void onSuccess(List<RecommendUserEntity> rankingUserEntities) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().notifyDataSetChangedList(rankingUserEntities);
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onFailure(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().allComplete();
                    getView().changeLoadingStatus();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) { // 这里要判断是否与view建立连接
                    getView().changeLoadingStatus();
                    getView().netWorkError();
                }
            }
        });
    }
}
