/*
 * Declares only navigation callbacks, one for each next step: the main screen, sex selection, code
 * registration, password login, password setup, and the two phone-related paths.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface SelectLoginWayView extends BaseView {

    void goToMainSence();

    void goToSelectUserSex();

    void goGetCodeToRegister();

    void goInputPasswordToLogin();

    void goSetPasswordView();

    void goWechatUsePhoneLoginToSetPwd();

    void goBindPhone();

}
