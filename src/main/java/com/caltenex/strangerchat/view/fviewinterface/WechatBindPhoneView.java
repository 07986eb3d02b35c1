/*
 * Declares countdown, code request and check, bind result and imLoginFaile callbacks, plus
 * navigation through goToMainSence or goSelectUserSex.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface WechatBindPhoneView extends BaseView {

    void setCountDownAndEnableGet(int currentTimes);

    void goToMainSence();

    void verCodeGetSuccess();

    void verCodeGetFail();

    void codeCheckError();

    void bindSuccess();

    void bindFaile();

    void goSelectUserSex();

    void imLoginFaile();
}
