/*
 * Screen for binding the phone number in RuntimeVariableUtils.currentRegisterPhone and setting a
 * password using an SMS code. onCreateView binds the views, attaches a
 * WeChatUsePhoneLoginNoPwdGoSetPresenter and shows the phone. The code button calls
 * presenter.sendCode, and confirm calls bindThePhone with the phone, password and code. The
 * presenter reports back through the view callbacks, which drive the code button's text and
 * enabled state, clear the code input or reset the stack to SelectLoginWayFragment.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.customview.SmartEditTextView;
import com.caltenex.strangerchat.presenter.WeChatUsePhoneLoginNoPwdGoSetPresenter;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.WeChatUsePhoneLoginNoPwdGoSetView;

/**
 * 设置手机号码界面
 */
public class WeChatUsePhoneLoginNoPwdGoSetFragment extends BaseFragment implements WeChatUsePhoneLoginNoPwdGoSetView {
    public static String TAG = "WeChatUsePhoneLoginNoPwdGoSetFragment";
    @BindView(a = R.id.get_bind_code)
    TextView get_bind_code;
    @BindView(a = R.id.input_ver_code)
    EditText input_ver_code;
    @BindView(a = R.id.user_password)
    SmartEditTextView user_password;
    @BindView(a = R.id.confirm_bind_phone)
    TextView confirm_bind_phone;
    @BindView(a = R.id.user_bind_phone)
    TextView user_bind_phone;
    WeChatUsePhoneLoginNoPwdGoSetPresenter weChatUsePhoneLoginNoPwdGoSetPresenter;

    public static WeChatUsePhoneLoginNoPwdGoSetFragment newInstance() {
        Bundle args = new Bundle();
        WeChatUsePhoneLoginNoPwdGoSetFragment fragment = new WeChatUsePhoneLoginNoPwdGoSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.a(this, mRootView);
        weChatUsePhoneLoginNoPwdGoSetPresenter = new WeChatUsePhoneLoginNoPwdGoSetPresenter();
        weChatUsePhoneLoginNoPwdGoSetPresenter.attachView(getContext(), this);
        //设置要绑定的手机号
        user_bind_phone.setText(RuntimeVariableUtils.getInstace().currentRegisterPhone);
        return mRootView;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @OnClick(a = {R.id.confirm_bind_phone, R.id.get_bind_code, R.id.back_close})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_bind_phone:
                //绑定手机号并设置密码
                weChatUsePhoneLoginNoPwdGoSetPresenter.bindThePhone(RuntimeVariableUtils.getInstace().currentRegisterPhone, user_password.getTextToString(), input_ver_code.getText().toString());
                break;
            case R.id.get_bind_code:
                //发送验证码
                weChatUsePhoneLoginNoPwdGoSetPresenter.sendCode(RuntimeVariableUtils.getInstace().currentRegisterPhone);
                break;
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_we_chat_use_phone_login_no_pwd_go_set;
    }

    //更新验证码倒计时
    @Override
    public void setCountDownAndEnableGet(int countDownI) {
        // Posting to the UI thread lets the presenter call this from whatever thread runs its
        // countdown.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, countDownI 30 shows "重新发送(30s)" and disables the button. At 0 the
                // text is replaced with "发送验证码" and the button becomes enabled again.
                get_bind_code.setText("重新发送(" + countDownI + "s)");
                if (countDownI == 0) {
                    get_bind_code.setEnabled(true);
                    get_bind_code.setText("发送验证码");
                } else {
                    get_bind_code.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void verCodeGetSuccess() {
        // The button stays disabled after a successful send until setCountDownAndEnableGet is
        // called with 0.
        get_bind_code.setText("重新发送");
        get_bind_code.setEnabled(false);
    }

    @Override
    public void verCodeGetFail() {
        // On a failed send, the button is re-enabled right away so the user can request a code
        // again.
        get_bind_code.setText("发送验证码");
        get_bind_code.setEnabled(true);
    }

    @Override
    public void codeCheckError() {
        //清空用户验证码输入框
        input_ver_code.setText("");

    }

    //绑定成功，回登陆界面
    @Override
    public void bindSuccess() {
        ((LoginActivity) getActivity()).clearStack(SelectLoginWayFragment.newInstance(), SelectLoginWayFragment.TAG);
    }

    @Override
    public void bindFaile() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached in onDestroy. Its callbacks use get_bind_code and
        // getActivity(), so they must not arrive after this point.
        weChatUsePhoneLoginNoPwdGoSetPresenter.detachView();
    }
}
