/*
 * Runs the registration submit as a chain of three requests, each started from the previous one's
 * success callback: avatar upload, user info upload, then IM login. upLoadUserInfo shows loading
 * and starts the avatar upload with headCallBack. Its success passes the returned string to
 * uploadInfo with baseCallBack. That success stores the returned user as logged in, logs an event
 * and calls loginIm with imBaseCallBack, whose success opens the main screen. A failure at any
 * stage hides loading and shows a tip, and an IM failure also clears the stack back to login.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.IdentityAuthenticationModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.IdentityAuthenticationView;

public class IdentityAuthenticationPresenter extends BaseContextPresenter<IdentityAuthenticationView> {
    /**
     * The anonymous callbacks read identityAuthenticationModel and the other callbacks only when
     * they run, so it does not matter that those fields are declared later in the class.
     */
    BaseCallBack<String> headCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String message) {
            // The avatar upload result is passed straight into the info upload; this step has no
            // isViewAttached check, so the chain goes on even if the view has left.
            identityAuthenticationModel.uploadInfo(message, baseCallBack);
        }

        @Override
        public void onFailure(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips("头像上传失败");
            }
        }

        @Override
        public void onError(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips("头像上传失败");
            }
        }

        @Override
        public void onComplete() {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips("头像上传失败");
            }
        }
    };
    private BaseCallBack<UserInfoEntity> baseCallBack = new BaseCallBack<UserInfoEntity>() {
        @Override
        public void onSuccess(UserInfoEntity message) {
            // When the view is detached, the whole success path is skipped, including saving the
            // user and logging in to IM.
            if (isViewAttached()) {
                // The returned entity becomes the global logged-in user before IM login is tried.
                UserLoginUtils.getInstance().userInfoEntity = message;
                UserLoginUtils.getInstance().isLogin = true;
                //添加用户注册完善资料成功事件
                PublicFunction.getIstance().eventAdd("男性注册资料提交成功","", Constant.EVENT_GROUP.REGISTER.toString());

                //登录IM
                identityAuthenticationModel.loginIm(imBaseCallBack);
            }
        }

        @Override
        public void onFailure(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }

        @Override
        public void onError(String message) {
            if (isViewAttached()) {
                getView().hideLoading();
                getView().showMessageTips(message);
            }
        }

        @Override
        public void onComplete() {

        }
    };
    BaseCallBack<String> imBaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String message) {
            if (isViewAttached()) {
                // The view moves to the main screen before the loading indicator is hidden.
                getView().goToMainSence();
                getView().hideLoading();
            }
        }

        @Override
        public void onFailure(String message) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败");
                getView().hideLoading();
                // Both IM failure paths clear the activity stack back to login, and differ only in
                // their tip: failure says login failed, and error asks the user to check the
                // network.
                getView().clearStackToLogin();
            }
        }

        @Override
        public void onError(String message) {
            if (isViewAttached()) {
                getView().showMessageTips("请检查网络");
                getView().hideLoading();
                getView().clearStackToLogin();
            }
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * One model instance serves all three stages of the chain.
     */
    IdentityAuthenticationModel identityAuthenticationModel = new IdentityAuthenticationModel();

    /**
     * 上传用户信息
     */
    public void upLoadUserInfo() {
        // Only the loading indicator depends on the view; the upload starts whether or not a view
        // is attached.
        if (isViewAttached()) {
            getView().showLoading();
        }
        //开始上传信息
        identityAuthenticationModel.upLoadUserInfo(headCallBack);
    }
}
