package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds nine members to BaseView, and none of them takes an argument or returns a value. Each one
 * tells the implementation to navigate somewhere or to show a state, so no data crosses this
 * interface.
 */
public interface LauncherView extends BaseView {
    void goLoginActivity();

    void goLoginDelayActivity();

    void goBindPhone();

    void goMainActivity();

    void goWechatSetingPwd();

    void showErrorView();

    void showProgressBar();

    /**
     * Unlike goLoginActivity, its name ties this navigation to a permission step, and the
     * interface itself does not enforce any order.
     */
    void firstPermissionGoLogin();

    void showRequestPermissionDialog();
}
