/*
 * Presenter that loads the user's coin balance and refreshes the user's info through a
 * UserInfoCenterModel, forwarding each result to the attached view. Each callback checks
 * isViewAttached before it touches the view.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.UserInfoCenterModel;
import com.caltenex.strangerchat.view.fviewinterface.UserInfoCenterView;

public class UserInfoCenterPresenter extends BaseContextPresenter<UserInfoCenterView> {
    UserInfoCenterModel userInfoCenterModel;

    public UserInfoCenterPresenter() {
        this.userInfoCenterModel = new UserInfoCenterModel();
    }

    /**
     * The balance comes back as a Double; failure and error both call coinsGetFaile and drop the
     * message string.
     */
    public void findMyCoins() {
        userInfoCenterModel.findMyCoins(new BaseCallBack<Double>() {
            @Override
            public void onSuccess(Double entity) {
                if (isViewAttached()) {
                    getView().coinsGetSuccess(entity);
                }
            }

            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().coinsGetFaile();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void reflashUserInfo() {
        af.e("刷新执行----------------------------------");
        // Success calls reflashSuccess; onError and onComplete call reflashFaile; onFailure leaves
        // the view unchanged.
        userInfoCenterModel.reflashUserInfo(new BaseCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                if (isViewAttached()) {
                    getView().reflashSuccess();
                }
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().reflashFaile();
                }
            }

            @Override
            public void onComplete() {
                if (isViewAttached()) {
                    getView().reflashFaile();
                }
            }
        });
    }
}
