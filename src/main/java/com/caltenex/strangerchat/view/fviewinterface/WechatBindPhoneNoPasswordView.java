/*
 * Declares callbacks for a password-set result, navigation through goToMainSence, and
 * imLoginFaile.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface WechatBindPhoneNoPasswordView extends BaseView {

    void passwordSetSuccess();

    void goToMainSence();

    void imLoginFaile();
}
