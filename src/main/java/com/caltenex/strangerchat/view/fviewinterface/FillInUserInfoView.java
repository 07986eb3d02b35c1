/*
 * Declares callbacks to show a chosen city and personal info text, then move on with goToMainSence
 * or clearStackToLogin.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface FillInUserInfoView extends BaseView {

    void setSelectCity(String selectCity);

    void setPersonInfo(String information);

    void goToMainSence();

    void clearStackToLogin();

}
