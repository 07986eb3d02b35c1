/*
 * Changes an account's password after checking both entries locally. Both fields must be at least
 * six characters and must match. Only then is the request sent to the model together with the code
 * held in RuntimeVariableUtils. On success the view returns to the login screen.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.ResetPasswordModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.ResetInputPasswordView;

public class ResetPasswordPresenter extends BaseContextPresenter<ResetInputPasswordView> {

    ResetPasswordModel resetPasswordModel;

    public ResetPasswordPresenter() {
        resetPasswordModel = new ResetPasswordModel();
    }

    /**
     * 修改密码
     *
     * @param account    需要更改的账号
     * @param phword     密码
     * @param reEnterPwd 再次确定的密码
     */
    public void changePwd(final String account, String phword, String reEnterPwd) {
        // Length below six is rejected. For example, "12345" fails and "123456" passes. The same
        // rule is applied to the second entry before the two are compared.
        if (phword == null || phword.equals("") || phword.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入6位数以上的密码");
            }
            return;
        }
        if (reEnterPwd == null || reEnterPwd.equals("") || reEnterPwd.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入6位数以上的密码");
            }
            return;
        }
        // The equality check runs only after both lengths pass, so a short first entry is reported
        // as too short rather than as a mismatch.
        if (!phword.equals(reEnterPwd)) {
            if (isViewAttached()) {
                getView().showMessageTips("两次输入密码不一致");
            }
            return;
        }

        if (isViewAttached()) {
            getView().showLoading("请等待...");
        }
        // The code is whatever currentRegisterCode holds at call time. It is read here, not passed
        // in, so it must be set before changePwd runs.
        String bindingCurrentCode = RuntimeVariableUtils.getInstace().currentRegisterCode;
        resetPasswordModel.changePwd(account, phword, bindingCurrentCode, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (isViewAttached()) {
                    // Clearing the stack to login comes last, after the tip and after hiding
                    // loading.
                    getView().showMessageTips("密码修改成功");
                    getView().hideLoading();
                    getView().clearStackToLogin();
                }
                // The log line runs even when the view has already detached.
                af.e("密码修改成功："+result);
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorCode);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(errorMsg);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
