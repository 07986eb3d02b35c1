/*
 * Declares a countdown tick, verification-code request and check results, and the step to reset
 * the password.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface FindPasswordView extends BaseView {

    void setCountDownAndEnableGet(int currentTimes);

    void goToResetPassword();

    void verCodeGetSuccess();

    void verCodeGetFail();

    void codeCheckError();

}
