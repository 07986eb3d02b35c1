/*
 * Lets the user set a password for the account identified by the registration OpenID, then logs
 * in. setWechatPwd checks the OpenID and the two password entries, then calls the model's
 * setWechatPwd. On success it chains the model's loginIm with the shared imBaseCallBack. That
 * callback either sends the view to the main scene or reports a login failure, and it ends the
 * loading indicator in both cases.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.WechatBindPhoneNoPasswordModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.WechatBindPhoneNoPasswordView;

public class WechatBindPhoneNoPasswordPresenter extends BaseContextPresenter<WechatBindPhoneNoPasswordView> {

    WechatBindPhoneNoPasswordModel wechatBindPhoneNoPasswordModel = new WechatBindPhoneNoPasswordModel();
    /**
     * Used only for the login step that follows a successful password set. Each outcome hides the
     * loading indicator that setWechatPwd started.
     */
    BaseCallBack<String> imBaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if (isViewAttached()) {
                getView().goToMainSence();
                getView().hideLoading();
            }
        }

        @Override
        public void onFailure(String s) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败,请重新登录");
                getView().imLoginFaile();
                getView().hideLoading();
            }

        }

        @Override
        public void onError(String s) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败,请重新登录");
                getView().imLoginFaile();
                getView().hideLoading();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    public void setWechatPwd(String password, String rePassword) {

        // A missing or empty registration OpenID stops the flow before either password is looked
        // at.
        if (RuntimeVariableUtils.getInstace().registerOpenID == null || RuntimeVariableUtils.getInstace().registerOpenID.equals("")) {
            getView().showMessageTips("参数错误");
            return;
        }
        if (password == null || password.equals("") || password.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入6位数以上的密码");
            }
            return;
        }
        if (rePassword == null || rePassword.equals("") || rePassword.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入6位数以上的密码");
            }
            return;
        }
        // Both entries have already passed the six-character check, so this only compares them.
        // "123456" and "1234567" would fail here.
        if (!password.equals(rePassword)) {
            if (isViewAttached()) {
                getView().showMessageTips("两次输入密码不一致");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        wechatBindPhoneNoPasswordModel.setWechatPwd(password, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().showMessageTips("密码设置成功，正在登录");
                    // Loading is not hidden here, so the indicator stays up through loginIm until
                    // imBaseCallBack hides it.
                    wechatBindPhoneNoPasswordModel.loginIm(imBaseCallBack);
                }

            }

            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(s);
                }

            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(s);
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
