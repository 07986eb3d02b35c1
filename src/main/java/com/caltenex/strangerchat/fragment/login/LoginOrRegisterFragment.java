/*
 * Runs the phone-code login screen. It shows the phone number being registered, requests a code
 * for that number when the view is created, and submits the login by itself once six characters of
 * code are typed. onCreateView binds the views and attaches and starts the
 * LoginOrRegisterPresenter before checkPhone runs, because checkPhone needs the presenter, the
 * keyboard helper and the bound views. The presenter calls back through the LoginOrRegisterView
 * methods to drive the resend button's countdown, clear a rejected code, or move to another
 * fragment inside LoginActivity or to MainActivity. onDetach detaches the presenter.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.CodeEditTextView;
import com.caltenex.strangerchat.customview.DefaultStyleButton;
import com.caltenex.strangerchat.interfaces.SmartTextChangedListener;
import com.caltenex.strangerchat.presenter.LoginOrRegisterPresenter;
import com.caltenex.strangerchat.utils.InputMethodManagerUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.LoginOrRegisterView;

public class LoginOrRegisterFragment extends BaseFragment implements LoginOrRegisterView {
    public static String TAG = "LoginOrRegister";

    @BindView(a = R.id.go_login)
    DefaultStyleButton go_login;

    @BindView(a = R.id.user_password)
    CodeEditTextView user_password;
    @BindView(a = R.id.password_container)
    LinearLayout password_container;
    @BindView(a = R.id.login_phone_num)
    TextView login_phone_num;

    LoginOrRegisterPresenter loginOrRegisterPresenter;

    InputMethodManagerUtils inputMethodManagerUtils;
    RelativeLayout.LayoutParams layoutParams;


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
    }


    /**
     * The arguments bundle is empty because the phone number is read from RuntimeVariableUtils
     * rather than passed in.
     */
    public static LoginOrRegisterFragment newInstance() {
        Bundle args = new Bundle();
        LoginOrRegisterFragment fragment = new LoginOrRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_login_or_register;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        // Binding has to happen here, since user_password, password_container and login_phone_num
        // are read a few lines below.
        ButterKnife.a(this, mRootView);

        loginOrRegisterPresenter = new LoginOrRegisterPresenter();
        loginOrRegisterPresenter.attachView(getActivity(), this);
        loginOrRegisterPresenter.startLocation();
        // The keyboard helper is tied to the code field so that it can hide the keyboard once the
        // code is complete.
        inputMethodManagerUtils = new InputMethodManagerUtils(getActivity(), user_password);

        layoutParams = (RelativeLayout.LayoutParams) password_container.getLayoutParams();
        checkPhone();

        return mRootView;
    }

    /**
     * Besides showing the number, this sets up automatic login and sends the first code request.
     */
    private void checkPhone() {
        login_phone_num.setText(RuntimeVariableUtils.getInstace().currentRegisterPhone);
        user_password.setSmartTextChangedListener(new SmartTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // Log in automatically once the full code has been entered
                if (s.toString().length()>=6){
                    inputMethodManagerUtils.hideKeyBoard();
                    // Every edit that leaves six or more characters triggers this call. For
                    // example, typing the sixth digit gives a length of 6, and 6 >= 6 starts the
                    // login. The last argument is an empty string.
                    loginOrRegisterPresenter.loginByPhone("phone",RuntimeVariableUtils.getInstace().currentRegisterPhone,user_password.getStringCode(),"");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The first code is requested as soon as the screen opens, so the user does not have to
        // press go_login for the first send.
        loginOrRegisterPresenter.sendCode(RuntimeVariableUtils.getInstace().currentRegisterPhone);
    }


    @OnClick(a = {R.id.back_close,R.id.go_login,R.id.tv_forgive_pwd})
    public void OnClick(View view){
        // Handles the three ids registered by the binder; any other id falls through and does
        // nothing.
        switch (view.getId()){
            case R.id.go_login:
                // Records an event in the default group before asking the presenter to resend the
                // code.
                PublicFunction.getIstance().eventAdd("登录获取验证码","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                loginOrRegisterPresenter.sendCode(RuntimeVariableUtils.getInstace().currentRegisterPhone);
                break;
            // The casts in this method assume the host is LoginActivity; any other host throws a
            // ClassCastException.
            case R.id.back_close:
                ((LoginActivity)getActivity()).GoBack();
                break;
            case R.id.tv_forgive_pwd:
                ((LoginActivity)getActivity()).addFragment(FindPasswordFragment.newInstance(),FindPasswordFragment.TAG);
                break;
        }

    }




    @Override
    public void setCountDownAndEnableGet(final int countDownSecond) {
        // Posted to the UI thread, so the presenter can call this from any thread.
        getActivity().runOnUiThread(()->{
                go_login.setText("重新获取("+countDownSecond+"s)");
                // For example, a value of 30 shows the label with "(30s)" appended and keeps the
                // button disabled. At 0 the button is enabled again and the seconds suffix is
                // dropped.
                if (countDownSecond==0){
                    go_login.setEnabled(true);
                    go_login.setText("重新获取");
                }else {
                    go_login.setEnabled(false);
                }
        });
    }

    @Override
    public void goToSelectUserSex() {
        ((LoginActivity)getActivity()).addFragment( NewFillALLUserInfoFragment.newInstance(),NewFillALLUserInfoFragment.TAG);
    }

    @Override
    public void goToMainSence() {
        // Finishing the host removes the login activity, so pressing back in MainActivity does not
        // return here.
        MyActivityUtils.startActivity(getActivity(), MainActivity.class);
        getActivity().finish();
    }

    /**
     * This callback and the other empty ones below are interface callbacks this screen ignores.
     */
    @Override
    public void weChatLogin() {

    }

    @Override
    public void notInstallWeChat() {

    }

    @Override
    public void goToSetPassword() {
        ((LoginActivity) getActivity()).addFragment(SetPasswordFragment.newInstance(), SetPasswordFragment.TAG);
    }

    @Override
    public void codeSendSuccess() {

    }

    @Override
    public void codeCheckSuccess() {

    }

    @Override
    public void verCodeGetSuccess() {
        // After a successful send the button stays disabled; setCountDownAndEnableGet enables it
        // again when the countdown reaches zero.
        go_login.setText("重新获取");
        go_login.setEnabled(false);
    }

    @Override
    public void verCodeGetFail() {
        // On failure the button is enabled at once so the user can request another code.
        go_login.setText("重新获取");
        go_login.setEnabled(true);
    }

    @Override
    public void codeCheckError() {
        // Clearing the rejected code lets the user type it again, and the next six characters
        // start another login attempt.
        user_password.clearCode();
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching stops the presenter from holding on to this view after the fragment leaves its
        // activity.
        loginOrRegisterPresenter.detachView();
    }



}
