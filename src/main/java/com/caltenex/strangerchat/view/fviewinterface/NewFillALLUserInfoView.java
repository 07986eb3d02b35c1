/*
 * Declares only the goToMainSence and clearStackToLogin navigation callbacks.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface NewFillALLUserInfoView extends BaseView {

    void goToMainSence();

    void clearStackToLogin();

}
