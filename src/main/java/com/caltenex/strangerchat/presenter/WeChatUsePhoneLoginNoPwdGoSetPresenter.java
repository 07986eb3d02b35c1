/*
 * Runs a screen that sends a verification code to a phone number and then submits the phone,
 * password and code to the model for binding. sendCode checks the number and asks the model to
 * send the code. On success it starts a Timer countdown that pushes the remaining seconds to the
 * view. The timer and task are kept in fields shared with stopTimer, which cancels them. View
 * calls are guarded by isViewAttached because model callbacks and the timer thread can fire after
 * the view is gone.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.model.WeChatUsePhoneLoginNoPwdGoSetModel;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.WeChatUsePhoneLoginNoPwdGoSetView;

import java.util.Timer;
import java.util.TimerTask;

public class WeChatUsePhoneLoginNoPwdGoSetPresenter extends BaseContextPresenter<WeChatUsePhoneLoginNoPwdGoSetView> {

    /**
     * Seconds left before another code can be requested. It is reset to 60 before each send, and
     * the Timer's background thread reads and decrements it.
     */
    private int countTime = 60;
    /**
     * Both this and timerTask are set only after a successful send, and each later success
     * overwrites them. stopTimer therefore cancels the most recently created pair.
     */
    Timer timer;
    TimerTask timerTask;
    WeChatUsePhoneLoginNoPwdGoSetModel weChatUsePhoneLoginNoPwdGoSetModel = new WeChatUsePhoneLoginNoPwdGoSetModel();

    public WeChatUsePhoneLoginNoPwdGoSetPresenter() {
    }


    /**
     * @describe 发送验证码
     */
    public void sendCode(String phone) {

        if (phone == null || phone.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入手机号");
            }
            return;
        }
        // This rejects only input shorter than 11 characters, such as a 10-digit string. A
        // 12-character string starting with "1" passes all three checks.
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
        // Reset before the request so that a countdown stopped early by stopTimer starts again
        // from 60 on the next send.
        countTime = 60;
        weChatUsePhoneLoginNoPwdGoSetModel.sendCode(phone, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().showMessageTips("验证码发送成功");
                    getView().hideLoading();
                    getView().verCodeGetSuccess();
                    // The task first runs after 100 ms and then every 1000 ms. The view sees 60,
                    // 59, ... 0, roughly one value per second for about a minute.
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {

                            if (isViewAttached()) {
                                getView().setCountDownAndEnableGet(countTime);
                            }else {
                                timerTask.cancel();
                                timer.cancel();
                                countTime = 60;
                            }
                            // This is checked after the value is shown, so 0 still reaches the
                            // view before the countdown stops.
                            if (countTime == 0) {
                                timerTask.cancel();
                                timer.cancel();
                                countTime = 60;
                            }

                            af.e("当前秒数：" + (countTime));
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


    /**
     * @describe 停止手机号码获取验证码的计时器
     */
    public void stopTimer() {
        // Both fields stay null until a send succeeds, so calling this earlier does nothing.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
        }

    }

    public void bindThePhone(String phoneNum, String pwd, String verCode) {

        // The phone format here is judged by PublicFunction.isPhone, not by the empty, length and
        // prefix checks that sendCode uses.
        if (!PublicFunction.isPhone(phoneNum)) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确的手机号");
            }
            return;
        }

        // A password shorter than six characters, for example "12345", is rejected before any
        // request is made.
        if (pwd.equals("") || pwd.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("密码应设置为6位数以上");
            }
            return;
        }


        if (pwd.equals("") || pwd.length() < 6) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确的验证码");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The registration OpenID is read from the RuntimeVariableUtils singleton and sent with
        // the form. Nothing here checks it, so it must already be set.
        weChatUsePhoneLoginNoPwdGoSetModel.bindThePhone(phoneNum, pwd, verCode, RuntimeVariableUtils.getInstace().registerOpenID, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips("密码设置成功，请重新登录");
                    getView().bindSuccess();
                }
            }

            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(s);
                    getView().bindFaile();
                }
            }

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
