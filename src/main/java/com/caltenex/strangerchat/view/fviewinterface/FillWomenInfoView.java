/*
 * Works like FillInUserInfoView but without setPersonInfo: a city display plus the two navigation
 * callbacks.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface FillWomenInfoView extends BaseView {

    void setSelectCity(String selectCity);

    void goToMainSence();

    void clearStackToLogin();

}
