package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Resetting the password ends by clearing the stack to login.
 */
public interface ResetInputPasswordView extends BaseView {

    void clearStackToLogin();

}
