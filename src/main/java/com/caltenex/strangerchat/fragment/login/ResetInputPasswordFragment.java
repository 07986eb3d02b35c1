/*
 * Screen where the user enters a new password twice and confirms a reset, handing the work to
 * ResetPasswordPresenter. onCreateView inflates the layout and binds the annotated views, then
 * creates the presenter and attaches this fragment as its view; onDetach detaches it. Both
 * clickable views share OnClick, which either asks LoginActivity to go back or passes the stored
 * phone number and the two typed values to changePwd. clearStackToLogin, from the
 * ResetInputPasswordView interface, hands a fresh LoginOrRegisterFragment and its tag to the host
 * activity's clearStack.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.customview.SmartEditTextView;
import com.caltenex.strangerchat.presenter.ResetPasswordPresenter;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.ResetInputPasswordView;

/**
 * 重新设置密码
 */
public class ResetInputPasswordFragment extends BaseFragment implements ResetInputPasswordView {

    @BindView(a = R.id.et_input_pwd1)
    SmartEditTextView et_input_pwd1;

    @BindView(a = R.id.et_input_password)
    SmartEditTextView et_input_password;

    @BindView(a = R.id.confirm_reset)
    TextView confirm_reset;

    ResetPasswordPresenter resetPasswordPresenter;

    public static String TAG = "ReSettingPassword";


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        // Binding must happen before any click can arrive, since OnClick reads et_input_pwd1 and
        // et_input_password.
        ButterKnife.a(this, mRootView);
        resetPasswordPresenter = new ResetPasswordPresenter();
        resetPasswordPresenter.attachView(getActivity(), this);
        return mRootView;
    }

    @OnClick(a = {R.id.back_close, R.id.confirm_reset})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Casting the host to LoginActivity throws ClassCastException if the fragment sits in
            // any other activity.
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
            case R.id.confirm_reset:
                // The phone number is not typed on this screen; it comes from the shared
                // RuntimeVariableUtils instance, so that field must already hold the number when
                // this button is pressed.
                resetPasswordPresenter.changePwd(RuntimeVariableUtils.getInstace().currentFindPasswordPhone, et_input_pwd1.getTextToString(), et_input_password.getTextToString());
                break;
        }
    }

    /**
     * 创建新的实例Fragment
     *
     * @return 返回 ResetInputPasswordFragment
     */
    public static ResetInputPasswordFragment newInstance() {
        Bundle bundle = new Bundle();
        ResetInputPasswordFragment fragment = new ResetInputPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        resetPasswordPresenter.detachView();
    }

    @Override
    public void clearStackToLogin() {
        LoginOrRegisterFragment loginOrRegisterFragment = LoginOrRegisterFragment.newInstance();
        ((LoginActivity) getActivity()).clearStack(loginOrRegisterFragment, LoginOrRegisterFragment.TAG);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_reset_password;
    }
}
