/*
 * Handles the login-way screen: one path sends a union ID and open ID to the model's WeChat login
 * and then logs into IM, and the other checks and routes a phone number for registration. Each
 * server status code becomes a navigation call or a tip on the attached view. Results are written
 * into the UserLoginUtils and RuntimeVariableUtils singletons so that later screens can read the
 * login state, open ID, login type and phone number. Every view call is guarded by isViewAttached,
 * so replies that arrive after the view detaches change only the shared singletons.
 */
package com.caltenex.strangerchat.presenter;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.model.SelectLoginWayModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.fviewinterface.SelectLoginWayView;

public class SelectLoginWayPresenter extends BaseContextPresenter<SelectLoginWayView> {

    /**
     * 用于访问数据层的登录方式Model
     */
    SelectLoginWayModel selectLoginWayModel;


    /**
     * Shared callback for the IM login that loginByPhone starts after a successful account login.
     * Every outcome except onComplete hides the loading indicator that loginByPhone showed.
     */
    BaseCallBack<String> imBaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if (isViewAttached()) {
                        /*
                            跳转到主页面
                         */
                getView().goToMainSence();
                getView().hideLoading();
            }
        }

        @Override
        public void onFailure(String s) {
            if (isViewAttached()) {
                getView().showMessageTips("登录失败");
                getView().hideLoading();
            }
        }

        @Override
        public void onError(String s) {
            if (isViewAttached()) {
                getView().showMessageTips("请检查网络");
                getView().hideLoading();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    public SelectLoginWayPresenter() {
        selectLoginWayModel = new SelectLoginWayModel();
    }


    /**
     * Sends both IDs to the model's WeChat login. On success the loading indicator stays visible
     * through the IM login and is hidden by imBaseCallBack, not here.
     */
    public void loginByPhone(final String unionId, final String openID) {
        if (isViewAttached()) {
            getView().showLoading("登录中...");
        }
        selectLoginWayModel.loginByWechat(unionId, openID, new BaseCallBack<UserInfoEntity>() {

            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                af.e("登录成功了"+userInfoEntity.toString());
                /*
                  将用户信息存入UserLoginUtils中
                 */
                UserLoginUtils.getInstance().userInfoEntity = userInfoEntity;
                // The user is marked as logged in before the IM login runs, and imBaseCallBack's
                // failure paths never reset this flag.
                UserLoginUtils.getInstance().isLogin=true;
                /*
                    登陆IM
                 */
                selectLoginWayModel.loginIm(imBaseCallBack);
            }

            @Override
            public void onFailure(String code) {
                if (isViewAttached()) {
                    // The code must be a numeric string, because parseInt throws on anything else.
                    // For example, "202" becomes 202 and selects the sex-selection branch.
                    int statusCode = Integer.parseInt(code);
                    // 202 and 201 both record the WeChat login type and the open ID. 201 also sets
                    // isNeedToPerfectInfo to true, and 204 sets it to false without touching
                    // registerLoginType. All branches then fall through to the single hideLoading
                    // call.
                    if (statusCode == 202) {
                        //微信登录方式
                        RuntimeVariableUtils.getInstace().registerLoginType = "Wechat";
                        //设置registerOpenID
                        RuntimeVariableUtils.getInstace().registerOpenID = openID;
                        //跳转到选择用户性别界面
                        getView().goToSelectUserSex();
                    } else if (statusCode == 201) {
                        RuntimeVariableUtils.getInstace().isNeedToPerfectInfo = true;
                        RuntimeVariableUtils.getInstace().registerLoginType = "Wechat";
                        RuntimeVariableUtils.getInstace().registerOpenID = openID;
                        //跳转到绑定手机号的界面
                        getView().goBindPhone();
                    } else if (statusCode == 401) {
                        //账号被封号
                        getView().showMessageTips("该账号因违规操作已被封号！");
                    } else if (statusCode == 204) {
                        RuntimeVariableUtils.getInstace().registerOpenID = openID;
                        RuntimeVariableUtils.getInstace().isNeedToPerfectInfo = false;
                        //跳转到绑定手机界面
                        getView().goBindPhone();
                    } else if (statusCode == 203) {
                        //跳转设置密码界面
                        getView().goSetPasswordView();
                    } else {
                        //登录失败
                        getView().showMessageTips("登录失败！");
                    }
                    //取消登录加载状态
                    getView().hideLoading();
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    // 请求失败
                    getView().showMessageTips(msg);
                    //取消加载动画
                    getView().hideLoading();
                }
            }

            @Override
            public void onComplete() {
                //空实现
            }
        });
    }

    /**
     * 检查手机号是否已经注册
     *
     * @param currentRegisterPhone
     */
    public void checkPhoneIsRegister(final String currentRegisterPhone) {
        // The number is rejected when it is null or empty, shorter than 11 characters, or does not
        // start with "1". For example, "1380013800" has only 10 characters and is rejected, while
        // "123456789012" has 12 characters and passes, because only a minimum length is enforced.
        if (currentRegisterPhone == null || currentRegisterPhone.equals("")) {
            //判断输入的手机号是否合法
            if (isViewAttached()) {
                getView().showMessageTips("请输入正确的手机号");
            }
            return;
        } else {
            if (currentRegisterPhone.length() < 11) {
                if (isViewAttached()) {
                    getView().showMessageTips("请输入正确手机号");
                }
                return;
            } else {
                if (!currentRegisterPhone.startsWith("1")) {
                    if (isViewAttached()) {
                        getView().showMessageTips("请输入正确的手机号");
                    }
                    return;
                }
            }
        }
        // Loading is shown only after validation passes, so the early returns above never leave a
        // spinner on screen.
        if (isViewAttached()) {
            getView().showLoading();
        }
        //设置全局变量的currentRegisterPhone
        RuntimeVariableUtils.getInstace().currentRegisterPhone = currentRegisterPhone;

        selectLoginWayModel.checkPhoneIsRegister(currentRegisterPhone, new BaseCallBack<Integer>() {
            @Override
            public void onSuccess(Integer status) {
                // Loading is hidden before branching, so every status code, including unknown
                // ones, clears the spinner.
                if (isViewAttached()) {
                    //取消显示加载动画
                    getView().hideLoading();
                }
                // The status codes mean something different here than in loginByPhone. 201 means
                // the number is already registered, 202 leads to password login, 203 to SMS-code
                // registration, 204 to setting a password and 401 to a ban notice.
                if (status == 201) {
                    //此号码已经注册
                    if (isViewAttached()) {
                        getView().showMessageTips("当前手机号已注册");
                    }
                } else if (status == 203) {
                    //获取验证码进行注册
                    if (isViewAttached()) {
                        getView().goGetCodeToRegister();
                    }
                } else if (status == 204) {
                    //跳转到设置密码界面
                    if (isViewAttached()) {
                        getView().goWechatUsePhoneLoginToSetPwd();
                    }
                } else if (status == 202) {
                    //跳转到输入密码登录界面
                    if (isViewAttached()) {
                        getView().goInputPasswordToLogin();
                    }
                } else if (status == 401) {
                    //账号违规已被封禁
                    if (isViewAttached()) {
                        getView().showMessageTips("当前账号因违规已被封禁");
                    }
                } else {
                    //手机号验证失败
                    if (isViewAttached()) {
                        getView().showMessageTips("手机号验证失败，请重试");
                    }
                }
            }
            // Failure and error are handled the same way: the server's message is shown as the tip
            // after hiding the loading indicator.
            @Override
            public void onFailure(String msg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }

            @Override
            public void onError(String msg) {
                if (isViewAttached()) {
                    // 请求失败
                    getView().hideLoading();
                    getView().showMessageTips(msg);
                }
            }

            // Nothing is needed here, because every other outcome already hides the loading
            // indicator.
            @Override
            public void onComplete() {
                //空实现
            }
        });
    }
}
