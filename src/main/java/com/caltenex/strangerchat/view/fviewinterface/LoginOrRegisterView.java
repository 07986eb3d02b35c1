/*
 * Declares the callbacks of a login or registration flow: a countdown tick, code request, send and
 * check results, and navigation to the main, sex-selection or password-setting screens.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface LoginOrRegisterView extends BaseView {

    void setCountDownAndEnableGet(int currentTimes);

    void goToMainSence();

    void goToSelectUserSex();

    void goToSetPassword();

    void verCodeGetSuccess();

    void verCodeGetFail();

    void codeCheckError();

    void codeCheckSuccess();

    void codeSendSuccess();

}
