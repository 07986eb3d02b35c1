/*
 * Handles binding a phone number to the account identified by the registration OpenID. sendCode
 * checks the number, asks the model for a verification code and, on success, starts a one-second
 * countdown in the view. The Timer and TimerTask fields are shared with stopTimer. bindThePhone
 * sends the phone, code and OpenID to the model and branches on the numeric result string. One
 * result goes on to loginIm with the shared imBaseCallBack, and the others update the view
 * directly.
 */
package com.caltenex.strangerchat.presenter;

import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.WechatBindPhoneModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.WechatBindPhoneView;

import java.util.Timer;
import java.util.TimerTask;

public class WechatBindPhonePresenter extends BaseContextPresenter<WechatBindPhoneView> {
    /**
     * Seconds left before a new code may be requested. It is reset to 60 before each send and
     * decremented on the Timer's thread.
     */
    private int countTime = 60;
    WechatBindPhoneModel wechatBindPhoneModel = new WechatBindPhoneModel();
    Timer timer;
    TimerTask timerTask;
    /**
     * Shared by the login that follows result code 200. Each outcome hides the loading indicator
     * that bindThePhone left showing.
     */
    BaseCallBack<String> imBaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if (isViewAttached()) {
                getView().goToMainSence();
                getView().hideLoading();
            }
        }

        @Override
        public void onFailure(String s) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败,请重新登录");
                getView().imLoginFaile();
                getView().hideLoading();
            }
        }

        @Override
        public void onError(String s) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败,请重新登录");
                getView().imLoginFaile();
                getView().hideLoading();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    public WechatBindPhonePresenter() {

    }

    public void sendCode(String phone) {
        if (phone == null || phone.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入手机号");
            }
            return;
        }
        // Only input shorter than 11 characters is rejected here, such as a 10-digit string.
        // Longer strings go on to the prefix check.
        if (phone.length() < 11) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确手机号");
            }
            return;
        }
        if (!phone.startsWith("1")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确手机号");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading("获取中...");
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Reset before the request so a countdown that stopped early starts again from 60.
        countTime = 60;
        wechatBindPhoneModel.sendCode(phone, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().showMessageTips("验证码发送成功");
                    getView().hideLoading();
                    getView().verCodeGetSuccess();
                    // The task first runs after 100 ms and then once per second, sending 60, 59,
                    // ... 0 to the view.
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // A detached view makes the task cancel itself and its timer, which
                            // stops further ticks.
                            if (isViewAttached()) {
                                getView().setCountDownAndEnableGet(countTime);
                            } else {
                                timerTask.cancel();
                                timer.cancel();
                                countTime = 60;
                            }
                            // This is checked after the value is shown, so the view still receives
                            // 0 before the timer is cancelled.
                            if (countTime == 0) {
                                timerTask.cancel();
                                timer.cancel();
                                countTime = 60;
                            }
                            countTime--;

                        }
                    };
                    timer.schedule(timerTask, 100, 1000);
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    getView().showMessageTips(s);
                    getView().hideLoading();
                    getView().verCodeGetFail();
                }
            }

            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().showMessageTips(s);
                    getView().hideLoading();
                    getView().verCodeGetFail();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void stopTimer() {
        // Both fields are null until a send succeeds, so this has no effect before then.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
        }

    }


    public void bindThePhone(String phoneNum, String verCode) {

        if (!PublicFunction.isPhone(phoneNum)) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确的手机号");
            }
            return;
        }
        // Codes shorter than six characters, such as "12345", are rejected before any request.
        if (verCode.equals("") || verCode.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确的验证码");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        wechatBindPhoneModel.bindThePhone(phoneNum, verCode, RuntimeVariableUtils.getInstace().registerOpenID, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    // The model reports its outcome as a numeric string. 200 binds and logs in,
                    // 201 binds and opens sex selection, 202 reports a password change, and any
                    // other number only hides loading with no message.
                    int resultCode = Integer.parseInt(s);
                    if (resultCode == 200) {
                        getView().showMessageTips("绑定成功，正在登录");
                        // Loading stays visible here because imBaseCallBack hides it once the
                        // login finishes.
                        wechatBindPhoneModel.loginIm(imBaseCallBack);

                    } else if (resultCode == 201) {
                        getView().hideLoading();
                        getView().showMessageTips("绑定成功");
                        getView().goSelectUserSex();
                    } else if (resultCode == 202) {
                        getView().hideLoading();
                        getView().showMessageTips("密码修改成功");
                    } else {
                        getView().hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(s);
                }
            }

            // Only this error path calls bindFaile. onFailure shows the message alone.
            @Override
            public void onError(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(s);
                    getView().bindFaile();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
