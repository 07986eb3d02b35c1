/*
 * Declares only the two navigation callbacks goToMainSence and clearStackToLogin.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface IdentityAuthenticationView extends BaseView {

    void goToMainSence();

    void clearStackToLogin();

}
