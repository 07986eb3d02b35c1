/*
 * Declares countdown, code request and check results, and bind success and failure callbacks.
 * Unlike WechatBindPhoneView, it has no navigation callbacks.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.base.BaseView;

public interface WeChatUsePhoneLoginNoPwdGoSetView extends BaseView {

    void setCountDownAndEnableGet(int currentTimes);

    void verCodeGetSuccess();

    void verCodeGetFail();

    void codeCheckError();

    void bindSuccess();

    void bindFaile();

}
