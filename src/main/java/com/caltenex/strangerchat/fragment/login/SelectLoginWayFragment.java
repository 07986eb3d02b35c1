/*
 * Phone-number entry screen that starts either phone or WeChat sign-in and then moves the user to
 * the next step. onCreateView binds the views and creates SelectLoginWayPresenter with this
 * fragment as its view. It enables the check button only once the input holds at least 11
 * characters. A click on go_check_phone sends the number to the presenter, while wechat_login
 * shows a loading state and asks LoginActivity to start WeChat login. The go* methods push the
 * next fragment onto LoginActivity with its tag or open MainActivity; weChatLogin and
 * notInstallWeChat end the loading state.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.customview.DefaultStyleButton;
import com.caltenex.strangerchat.customview.SmartEditTextView;
import com.caltenex.strangerchat.interfaces.SmartTextChangedListener;
import com.caltenex.strangerchat.presenter.SelectLoginWayPresenter;
import com.caltenex.strangerchat.utils.InputMethodManagerUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.SelectLoginWayView;

/**
 * 输入手机号界面，登录和注册共用
 */
public class SelectLoginWayFragment extends BaseFragment implements SelectLoginWayView {

    public static String TAG = "SelectLoginWay";

    @BindView(a = R.id.phone_num)
    SmartEditTextView phone_num;

    @BindView(a = R.id.go_check_phone)
    DefaultStyleButton go_check_phone;

    /**
     * Holds phone_container's layout params as RelativeLayout params, read once in onCreateView.
     */
    RelativeLayout.LayoutParams layoutParams;

    @BindView(a = R.id.phone_container)
    LinearLayout phone_container;

    SelectLoginWayPresenter selectLoginWayPresenter;

    //控制输入法弹出和隐藏的一个工具类
    InputMethodManagerUtils inputMethodManagerUtils;

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
    }

    /**
     * 创建新的实例Fragment
     *
     * @return 返回SelectLoginWayFragment
     */
    public static SelectLoginWayFragment newInstance() {
        Bundle args = new Bundle();
        SelectLoginWayFragment fragment = new SelectLoginWayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        // Runs after binding, since phone_container is null before it. The cast throws
        // ClassCastException unless phone_container sits inside a RelativeLayout.
        layoutParams = (RelativeLayout.LayoutParams) phone_container.getLayoutParams();
        selectLoginWayPresenter = new SelectLoginWayPresenter();
        selectLoginWayPresenter.attachView(getActivity(), this);
        // Built after binding so it receives the bound phone_num rather than null.
        inputMethodManagerUtils = new InputMethodManagerUtils(getActivity(), phone_num);
        phone_num.setSmartTextChangedListener(new SmartTextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts every character. With 10 characters the button stays disabled; the
                // 11th enables it and hides the keyboard, and deleting back to 10 disables it
                // again. Longer input stays enabled.
                if (s.toString().length() >= 11) {
                    //自动隐藏输入法
                    inputMethodManagerUtils.hideKeyBoard();
                    go_check_phone.setEnabled(true);
                } else {
                    go_check_phone.setEnabled(false);
                }
            }
        });
        return mRootView;
    }

    @OnClick(a = {R.id.go_check_phone, R.id.wechat_login})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.go_check_phone:
                // Sends the phone text as typed, with no trimming or format check here.
                selectLoginWayPresenter.checkPhoneIsRegister(phone_num.getTextToString());
                break;
            case R.id.wechat_login:
                // In this class the loading shown here is hidden only in weChatLogin or
                // notInstallWeChat, so the WeChat flow must reach one of them.
                showLoading();
                ((LoginActivity)getActivity()).loginWeChat();
                break;
        }
    }

    /**
     * Detaching the presenter here pairs with attachView in onCreateView.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        selectLoginWayPresenter.detachView();
    }

    /**
     * Each navigation callback casts the host to LoginActivity and adds a new fragment instance
     * keyed by that fragment's own TAG.
     */
    @Override
    public void goToSelectUserSex() {
        ((LoginActivity) getActivity()).addFragment(NewFillALLUserInfoFragment.newInstance(), NewFillALLUserInfoFragment.TAG);
    }

    /**
     * MainActivity is started before finish, so the login activity is removed only after the next
     * screen has been requested.
     */
    @Override
    public void goToMainSence() {
        //跳转到主界面
        MyActivityUtils.startActivity(getActivity(), MainActivity.class);
        //移除登录界面
        getActivity().finish();
    }

    //跳转输入密码界面
    @Override
    public void goInputPasswordToLogin() {
        ((LoginActivity) getActivity()).addFragment(LoginOrRegisterFragment.newInstance(), LoginOrRegisterFragment.TAG);
    }

    //跳转获取验证码界面
    @Override
    public void goGetCodeToRegister() {
        ((LoginActivity) getActivity()).addFragment(RegisterGetCodeFragment.newInstance(), RegisterGetCodeFragment.TAG);
    }

    //跳转绑定手机号界面
    @Override
    public void goBindPhone() {
        ((LoginActivity) getActivity()).addFragment(WechatBindPhoneFragment.newInstance(), WechatBindPhoneFragment.TAG);
    }

    //跳转微信账号设置密码界面
    @Override
    public void goSetPasswordView() {
        ((LoginActivity) getActivity()).addFragment(WechatBindPhoneNoPasswordFragment.newInstance(), WechatBindPhoneNoPasswordFragment.TAG);
    }
    //微信用手机登录
    @Override
    public void goWechatUsePhoneLoginToSetPwd() {
        ((LoginActivity) getActivity()).addFragment(WeChatUsePhoneLoginNoPwdGoSetFragment.newInstance(), WeChatUsePhoneLoginNoPwdGoSetFragment.TAG);
    }

    @Override
    public void weChatLogin() {
        hideLoading();
        // An empty open id ends here with the loading state hidden and no login request. Otherwise
        // the id is sent to loginByPhone together with the type string "weixin".
        if(!RuntimeVariableUtils.getInstace().currentWechatOpenId.equals("")){
            selectLoginWayPresenter.loginByPhone("weixin", RuntimeVariableUtils.getInstace().currentWechatOpenId);
        }
    }

    /**
     * Only the loading state is undone; no message is shown here.
     */
    @Override
    public void notInstallWeChat() {
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_login_way;
    }
}
