/*
 * Drives the launch screen: it works through the three permissions in perms, then starts location
 * and tries an automatic login, sending the LauncherView to the main, login or setup screens.
 * allPermissionGet and the grant and deny callbacks either carry on, call d.a again with a fresh
 * random request code kept in RuntimeVariableUtils, open a settings dialog, or ask the view to
 * re-show its permission dialog. isGo lets location start and the first login attempt run at most
 * once per presenter, whichever path gets there first. A stored token goes to loginByToken with
 * baseCallBack, whose success chains into the IM login through imBaseCallBack.
 */
package com.caltenex.strangerchat.presenter;

import android.Manifest;

import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.s;
import com.caltenex.strangerchat.activity.LauncherActivity;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.SharedPrefencesConstant;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.model.LauncherModel;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.SettingsCompat;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.view.aviewinterface.LauncherView;

import java.util.List;
import java.util.Random;

import pub.devrel.easypermissions.d;

public class LauncherPresenter extends BaseContextPresenter<LauncherView> {
    //是否在正在申请权限  该权限指第一次启动APP的时候未给予全部权限
    public Boolean isApplyPermission = false;
    /**
     * The permission set the grant checks work from; onPermissionsGranted goes on only if its
     * granted list contains all three.
     */
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Latch set before startLocation and checkFirstPermissionSuccess, so reaching the granted
     * state from both allPermissionGet and onPermissionsGranted does not start location or log in
     * twice.
     */
    private Boolean isGo = false;

    public void showPermissionDialog() {
        getView().showRequestPermissionDialog();
    }

    public void requestPermission() {
        Random random = new Random();
        // nextInt(10000) gives a code from 0 to 9999, stored in the shared RuntimeVariableUtils
        // instance so the value handed to d.a stays readable there.
        RuntimeVariableUtils.getInstace().LAUNCHER_PERMISSION = random.nextInt(10000);
        d.a((LauncherActivity) getContext(), "本次将会申请一些基础的权限，方便您使用本APP", RuntimeVariableUtils.getInstace().LAUNCHER_PERMISSION, perms);

    }

    public void allPermissionGet() {
        //首次加载的时候是否有权限
        if (!d.a(getContext(), perms)) {
            af.e("权限没有授予");
            Random random = new Random();
            // Draws a fresh code, replacing the one stored by any earlier request.
            RuntimeVariableUtils.getInstace().LAUNCHER_PERMISSION = random.nextInt(10000);
            d.a((LauncherActivity) getContext(), "本次将会申请一些基础的权限，方便您使用本APP"
                    , RuntimeVariableUtils.getInstace().LAUNCHER_PERMISSION, perms);
        } else {
            af.e("权限都已经授予");
            isApplyPermission = false;
            if (!isGo) {
                isGo = true;
                startLocation();
                checkFirstPermissionSuccess();
            }

            // Device model and IMEI are recorded on every call that reaches this branch, even when
            // isGo was already set.
            RuntimeVariableUtils.getInstace().phoneModel = s.h();
            RuntimeVariableUtils.getInstace().IMEI = PublicFunction.getIMEI(getContext());
            af.e("当前的IMEI号：" + PublicFunction.getIMEI(getContext()));
        }
    }

    /**
     * Here perms is the parameter, the list delivered with the callback, which hides the field of
     * the same name. For a list missing any of the three, the result of d.a on the activity and
     * that list chooses between the settings dialog and re-showing the request dialog.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        if (perms.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                && perms.contains(Manifest.permission.READ_PHONE_STATE)
                && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!isGo) {
                isGo = true;
                startLocation();
                checkFirstPermissionSuccess();
            }
            isApplyPermission = false;
            RuntimeVariableUtils.getInstace().phoneModel = s.h();
            RuntimeVariableUtils.getInstace().IMEI = PublicFunction.getIMEI(getContext());
            af.e("当前的IMEI号：" + PublicFunction.getIMEI(getContext()));
        } else {
            if (d.a((LauncherActivity) getContext(),
                    perms)) {
                // The dialog's only action opens settings through SettingsCompat.goDefalut; cancel
                // does nothing, so the user stays on the launch screen.
                DialogUtils.getInstance().showCustomMenuDialog(getContext(), "开启权限", "您已禁止权限且不再显示，需要您手动去开启权限", "去开启", "",
                        new CustomDialogCallBack<String>() {
                                    @Override
                                    public void callBack(String value) {
                                        SettingsCompat.goDefalut(getContext());
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                }
                );
            } else {
                getView().showMessageTips("这些权限必须授予才能运行");
                showPermissionDialog();
            }
        }
    }

    /**
     * Same branching as the partial-grant case above, applied to the denied list: d.a on it picks
     * the settings dialog or a tip plus the request dialog again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {
        af.e("权限已静止-------------------------------------");
        if (d.a((LauncherActivity) getContext(),
                perms)) {
            DialogUtils.getInstance().showCustomMenuDialog(getContext(), "开启权限", "您已禁止权限且不再显示，需要您手动去开启权限", "去开启", "",
                    new CustomDialogCallBack<String>() {
                                @Override
                                public void callBack(String value) {
                                    SettingsCompat.goDefalut(getContext());
                                }

                                @Override
                                public void cancel() {

                                }
                            }
            );
        } else {
            getView().showMessageTips("这些权限必须授予才能运行");
            showPermissionDialog();
        }


    }

    /**
     * The callback fields are initialised before this body runs, but they only read launcherModel
     * when a callback fires, by which time it is set.
     */
    public LauncherPresenter() {
        this.launcherModel = new LauncherModel();
    }

    LauncherModel launcherModel;
    /**
     * Handles both loginByToken and loginByWechat. Account login success is not the end: it chains
     * into loginIm, and only imBaseCallBack's success reaches the main screen.
     */
    BaseCallBack<UserInfoEntity> baseCallBack = new BaseCallBack<UserInfoEntity>() {
        @Override
        public void onSuccess(UserInfoEntity userInfoEntity) {
            if (isViewAttached()) {
                launcherModel.loginIm(imBaseCallBack);
            }
        }

        @Override
        public void onFailure(String error) {
            // Failures are told apart by exact string equality; the first four send the user to
            // login with a tip, the next two go to password setting or phone binding, and any
            // other text shows the error view instead of logging out.
            if (error.equals("账号或密码错误")) {
                if (isViewAttached()) {
                    getView().showMessageTips("账号或密码错误");
                    getView().goLoginActivity();
                }
            } else if (error.equals("账号被封禁")) {
                if (isViewAttached()) {
                    getView().showMessageTips("此账号因违规已被封禁");
                    getView().goLoginActivity();
                }
            } else if (error.equals("token已失效")) {
                if (isViewAttached()) {
                    getView().showMessageTips("身份已失效请重新登录");
                    getView().goLoginActivity();
                }
            } else if (error.equals("完善资料")) {
                if (isViewAttached()) {
                    getView().showMessageTips("完善资料");
                    getView().goLoginActivity();
                }
            } else if (error.equals("未设置密码")) {
                if (isViewAttached()) {
                    getView().goWechatSetingPwd();
                }
            } else if (error.equals("未绑定手机")) {
                if (isViewAttached()) {
                    getView().goBindPhone();
                }
            } else {
                if (isViewAttached()) {
                    af.e("显示错误布局------------------------");
                    getView().showErrorView();
                }
            }
        }

        @Override
        public void onError(String error) {
            // Unlike onFailure, any error goes straight to the login screen.
            if (isViewAttached()) {
                getView().goLoginActivity();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    //登录IM聊天服务器
    BaseCallBack<String> imBaseCallBack = new BaseCallBack<String>() {
        @Override
        public void onSuccess(String s) {
            if (isViewAttached()) {
                getView().goMainActivity();
            }
        }

        @Override
        public void onFailure(String error) {
            // IM failure and error both leave the user on the launch screen with the error view.
            if (isViewAttached()) {
                getView().showErrorView();
            }
        }

        @Override
        public void onError(String error) {
            if (isViewAttached()) {
                getView().showErrorView();
            }
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * The empty-string default means a missing token is treated the same as a cleared one; without
     * one, a user whose last login was WeChat logs in with the stored OpenId, anyone else goes to
     * the delayed login screen. Any exception falls back to starting LoginActivity directly.
     */
    public void checkLocalInfoOrLogin() {
        try {
            String localToken = SharedPrefencesUtils.getInstance().
                    getValue(SharedPrefencesConstant.LOCAL_TOKEN, "");
            // The log shows only whether a token exists, printing a mask instead of its value.
            af.e("本地的token：" + (localToken == null || localToken.isEmpty() ? "" : "******"));
            // A null from getValue would throw here and land in the catch below, which opens
            // LoginActivity.
            if (!localToken.equals("")) {
                getView().showProgressBar();
                af.e("本地token不为空------------执行登录");
                launcherModel.loginByToken(localToken, baseCallBack);
            } else if (SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.LastLoginType, "").equals("Wechat")) {
                //上次用微信登录，用保存的OpenId登录
                getView().showProgressBar();
                launcherModel.loginByWechat(SharedPrefencesUtils.getInstance().getValue(SharedPrefencesConstant.OpenId, ""), baseCallBack);
            } else {
                getView().goLoginDelayActivity();
            }
        } catch (Exception e) {
            // The fallback needs a context to start LoginActivity, so nothing happens without one.
            if (getContext() != null) {
                af.e("启动异常：" + e.toString());
                MyActivityUtils.startActivity(getContext(), LoginActivity.class);
            }
        }

    }

    /**
     * Reached from the isGo block once all permissions are held; same token check as
     * checkLocalInfoOrLogin but with no WeChat branch, so an empty token always goes to
     * firstPermissionGoLogin.
     */
    public void checkFirstPermissionSuccess() {
        try {
            String localToken = SharedPrefencesUtils.getInstance().
                    getValue(SharedPrefencesConstant.LOCAL_TOKEN, "");
            af.e("本地的token：" + (localToken == null || localToken.isEmpty() ? "" : "******"));
            if (!localToken.equals("")) {
                getView().showProgressBar();
                af.e("本地token不为空------------执行登录");
                launcherModel.loginByToken(localToken, baseCallBack);
            } else {
                getView().firstPermissionGoLogin();
            }
        } catch (Exception e) {
            if (getContext() != null) {
                af.e("启动异常：" + e.toString());
                MyActivityUtils.startActivity(getContext(), LoginActivity.class);
            }
        }
    }

    /**
     * Hands the presenter's context to the model; the permission paths call it once through the
     * isGo latch.
     */
    public void startLocation() {
        launcherModel.startLocation(getContext());
    }

}
