/*
 * Handles the password step of registration. It validates both fields, then registers using the
 * phone and code stored earlier in RuntimeVariableUtils, and on success moves the view on to sex
 * selection.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.SetPasswordModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.SetPasswordView;

public class SetPasswordPresenter extends BaseContextPresenter<SetPasswordView> {
    SetPasswordModel setPasswordModel = new SetPasswordModel();
    public SetPasswordPresenter() {
    }

    public void register(String password, String confirmPassword) {
        // Null, empty and too-short inputs are all rejected; for example "12345" fails and
        // "123456" passes. Length is checked for both fields before they are compared, so a
        // mismatch is reported only when both are long enough.
        if(password == null || password.equals("") || password.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入6位数以上的密码");
            }
            return;
        }
        if(confirmPassword == null || confirmPassword.equals("") || confirmPassword.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入6位数以上的密码");
            }
            return;
        }
        if (!password.equals(confirmPassword)) {
            if (isViewAttached()) {
                getView().showMessageTips("两次输入密码不一致");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading("请等待...");
        }
        // Phone and code are read from shared runtime state, so an earlier step must have set
        // currentRegisterPhone and currentRegisterCode.
        setPasswordModel.register(RuntimeVariableUtils.getInstace().currentRegisterPhone, RuntimeVariableUtils.getInstace().currentRegisterCode, password,new BaseCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().goToSelectSex();
                }
                af.e("注册成功："+response);
            }

            @Override
            public void onFailure(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // The exact server text "验证码错误" is swapped for a longer hint asking for the
                    // code again; all other messages are shown as they are.
                    if(errorMsg.equals("验证码错误")){
                        getView().showMessageTips("验证码错误，请重新输入");
                    }else{
                        getView().showMessageTips(errorMsg);
                    }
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
