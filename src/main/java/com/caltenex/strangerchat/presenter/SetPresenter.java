/*
 * Backs the settings screen. It handles a VIP-only invitation-code request, logout, an update
 * check, and two loads (shared config and user agreement) that take no callback. Requests that
 * show a result use the show-loading/hide-loading pattern and touch the view only while it is
 * attached.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.a_2;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.UpdateEntity;
import com.caltenex.strangerchat.model.SetModel;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.SetView;

public class SetPresenter extends BaseContextPresenter<SetView> {
    SetModel setModel = new SetModel();
    public SetPresenter() {
    }

    public void applyInvitationCode(){
        // VIP status is checked locally from the logged-in user's info, which must already be set.
        // A non-VIP user gets a tip and no request is sent.
        if(!UserLoginUtils.getInstance().userInfoEntity.isVip()){
            if (isViewAttached()) {
                getView().showMessageTips("您还不是VIP，不能申请邀请码");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        setModel.applyInvitationCode(new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // The response string is shown in the dialog as the invitation code.
                    getView().showInvitationCodeDialog(response);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /*
    * 退出登录
    * */
    public void loginOut() {
        if(isViewAttached()){
            getView().showLoading();
        }
        // Success and error run the same steps: hide loading, call a_2.a(true), then open
        // LoginActivity with "SelectLoginWay". So an error from the logout request still sends the
        // user to login.
        setModel.loginOut(new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if(isViewAttached()){
                    getView().hideLoading();
                    a_2.a(true);
                    MyActivityUtils.startActivity(getContext(), LoginActivity.class, "SelectLoginWay");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onError(String error) {
                if(isViewAttached()){
                    getView().hideLoading();
                    a_2.a(true);
                    MyActivityUtils.startActivity(getContext(), LoginActivity.class, "SelectLoginWay");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes no callback, so nothing from this request reaches the view here.
     */
    public void getSharedConfigInfo() {
        setModel.getSharedConfigInfo();
    }

    //获取用户协议
    public void getUserAgreement(){
        // The agreement is requested only while no URL is stored in runtime state, so once one is
        // set, repeated calls send nothing.
        if(RuntimeVariableUtils.getInstace().userAgreementUrl.equals("")){
            setModel.getUserAgreement();
        }
    }

    //获取是否有新版本
    public void getIsUpdateVersion(){
        if (isViewAttached()) {
            getView().showLoading();
        }
        setModel.getUpdateVersion(new BaseCallBack<UpdateEntity>() {
            @Override
            public void onSuccess(UpdateEntity response) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // The view gets the UpdateEntity as it is and decides from it whether an
                    // update exists.
                    getView().showUpdateDialog(response);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }

            @Override
            public void onError(String error) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
