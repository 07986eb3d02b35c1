/*
 * Drives login and registration by phone code or openID: it validates input, calls
 * LoginOrRegisterModel and routes results to LoginOrRegisterView. A successful login stores the
 * user in UserLoginUtils, then runs a second step, loginIm, whose outcome goes to imBaseCallBack.
 * The main screen opens only after both steps succeed. sendCode starts a Timer that counts
 * countTime down from 60 once a second. Certain failure codes from the model route to sex
 * selection and record registration details in RuntimeVariableUtils.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.LoginOrRegisterModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.LoginOrRegisterView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 登录/注册逻辑
 */
public class LoginOrRegisterPresenter extends BaseContextPresenter<LoginOrRegisterView> {
    LoginOrRegisterModel loginOrRegisterModel;
    /**
     * Seconds left in the resend countdown. It is reset to 60 by sendCode and whenever the
     * countdown timer is cancelled inside this class.
     */
    private int countTime = 60;
    /**
     * Both are replaced on each successful sendCode, so only the latest pair can be cancelled
     * through these fields.
     */
    Timer timer;
    TimerTask timerTask;

    public LoginOrRegisterPresenter() {
        loginOrRegisterModel = new LoginOrRegisterModel();
    }

    /**
     * 注册
     */
    public void register(String phoneNumber, String code) {
        // Only checks that phone and code are non-empty, then moves to password setup. No network
        // call is made and the code is not verified here.
        if (phoneNumber == null || phoneNumber.equals("")) {
            if (isViewAttached()){
                getView().showMessageTips(getContext().getString(R.string.msg_tips_no_phone));
            }
            return;
        }
        if (code == null || code.equals("")) {
            if (isViewAttached()){
                getView().showMessageTips(getContext().getString(R.string.msg_tips_no_code));
            }
            return;
        }

        if (isViewAttached()){
            getView().goToSetPassword();
        }
    }

    /**
     * Only a loginType of "phone" validates phone and code. Any other value skips every check and
     * passes phone, code and openID to the model as given.
     */
    public void loginByPhone(String loginType, String phone, String code, String openID) {
        if (loginType.equals("phone")) {
            if (phone == null || phone.equals("")) {
                if (isViewAttached()) {
                    getView().showMessageTips(getContext().getString(R.string.msg_tips_no_phone));
                }
                return;
            }
            // Rejects a phone shorter than 11 characters or not starting with 1. Longer strings
            // pass; for example, "12345678901234" clears both checks.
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

            if (code == null || code.equals("")) {
                if (isViewAttached()) {
                    getView().showMessageTips("请输入验证码");
                }
                return;
            }

        }

        if (isViewAttached()) {
            getView().showLoading();
        }

        loginOrRegisterModel.loginByPhone(phone, code, openID, new BaseCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                // User data and isLogin are set before loginIm runs. imBaseCallBack then decides
                // whether the view moves on.
                UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
                UserLoginUtils.getInstance().isLogin = true;
                loginOrRegisterModel.loginIm(imBaseCallBack);
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()) {
                    // 201 and 202 both lead to sex selection but store different registration
                    // data: 201 stores the Wechat type with openID, 202 the Phone type with the
                    // phone. Codes other than the four listed only hide loading.
                    if (errorCode.equals("201")) {
                        getView().goToSelectUserSex();
                        RuntimeVariableUtils.getInstace().registerLoginType = "Wechat";
                        RuntimeVariableUtils.getInstace().registerOpenID = openID;
                    } else if (errorCode.equals("202")) {
                        RuntimeVariableUtils.getInstace().registerLoginType = "Phone";
                        RuntimeVariableUtils.getInstace().currentRegisterPhone = phone;
                        getView().goToSelectUserSex();
                    } else if (errorCode.equals("400")) {
                        getView().codeCheckError();
                        getView().showMessageTips("验证码错误或失效");
                    } else if (errorCode.equals("401")) {
                        getView().showMessageTips("该账号因违规操作已被封号！");
                    }
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendCode(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips(getContext().getString(R.string.msg_tips_no_phone));
            }
            return;
        }
        if (phoneNumber.length() < 11) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确手机号");
            }
            return;
        }
        if (!phoneNumber.startsWith("1")) {
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确手机号");
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading("获取中...");
        }
        // Reset before the request, so a repeated send restarts from 60.
        countTime = 60;
        loginOrRegisterModel.sendCode(phoneNumber, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                if (isViewAttached()) {
                    getView().showMessageTips("验证码发送成功");
                    getView().codeSendSuccess();
                    timer = new Timer();
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's own thread. Trace: the first run, 100 ms in,
                            // shows 60, then 59 a second later, down to 0 at about 60.1 s. There
                            // the timer is cancelled and countTime is reset to 60, and the
                            // trailing decrement leaves it at 59.
                            if (isViewAttached()) {
                                getView().setCountDownAndEnableGet(countTime);
                            } else {
                                timerTask.cancel();
                                timer.cancel();
                                countTime = 60;
                            }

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
            public void onFailure(String errorCode) {
                if (isViewAttached()) {
                    getView().showMessageTips(errorCode);
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().showMessageTips(message);
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        // Cancels only when both fields are set, that is, after at least one successful send.
        // countTime is not reset here; the next sendCode does that.
        if (timer != null && timerTask != null) {
            timer.cancel();
            timerTask.cancel();
        }
    }

    /**
     * 开始获取定位信息
     */
    public void startLocation() {
        // Passes the presenter's Context to the model; nothing comes back through the view.
        loginOrRegisterModel.startLocation(getContext());
    }

    /**
     * 验证码校验
     */
    public void checkData(String phone, String code) {
        if (phone == null || phone.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips(getContext().getString(R.string.msg_tips_no_phone));
            }
            return;
        }
        if (code == null || code.equals("")) {
            if (isViewAttached()) {
                getView().showMessageTips(getContext().getString(R.string.msg_tips_no_code));
            }
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Stored before the check runs, so it is set even if the code is rejected.
        RuntimeVariableUtils.getInstace().currentRegisterPhone = phone;
        loginOrRegisterModel.checkCode(phone, code, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                af.e(msg);
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().codeCheckSuccess();
                }
                // Stops the countdown once the code is accepted, even if the view has already
                // detached.
                if (timer != null && timerTask != null) {
                    timerTask.cancel();
                    timer.cancel();
                    countTime = 60;
                }
            }

            @Override
            public void onFailure(String errorCode) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Here 201 leads to sex selection without storing a login type, unlike in
                    // loginByPhone; the phone was stored above.
                    if (errorCode.equals("201")) {
                        getView().goToSelectUserSex();
                    } else {
                        getView().showMessageTips(errorCode);
                        getView().codeCheckError();
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(message);
                    getView().codeCheckError();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Handles the second login step started by loginByPhone's success. It is a field, so one
     * instance serves every login attempt. Failure and error each show a fixed message instead of
     * the model's text.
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
        public void onFailure(String errorCode) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败");
                getView().hideLoading();
            }
        }

        @Override
        public void onError(String message) {
            if (isViewAttached()) {
                getView().showMessageTips("请检查网络");
                getView().hideLoading();
            }
        }

        @Override
        public void onComplete() {

        }
    };
}
