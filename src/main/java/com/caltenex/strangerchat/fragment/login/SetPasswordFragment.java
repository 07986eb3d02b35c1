/*
 * Screen where the user types one password and submits it for registration through
 * SetPasswordPresenter. onCreateView inflates the layout, binds the views and attaches this
 * fragment to a new presenter; onDetach detaches it. OnClick either asks LoginActivity to go back
 * or sends the typed password to register. goToSelectSex pushes UserSelectSexFragment onto
 * LoginActivity.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.LoginActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.customview.SmartEditTextView;
import com.caltenex.strangerchat.presenter.SetPasswordPresenter;
import com.caltenex.strangerchat.view.fviewinterface.SetPasswordView;

/**
 * 设置密码
 */
public class SetPasswordFragment extends BaseFragment implements SetPasswordView {

    //设置密码输入框
    @BindView(a = R.id.set_input_password)
    SmartEditTextView set_input_password;

    SetPasswordPresenter setPasswordPresenter;

    public static String TAG = "SettingPassword";


    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        // Binding comes first so set_input_password is set before OnClick can read it.
        ButterKnife.a(this, mRootView);
        setPasswordPresenter = new SetPasswordPresenter();
        setPasswordPresenter.attachView(getActivity(), this);
        return mRootView;
    }

    @OnClick(a = {R.id.back_close, R.id.confirm_set})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
            case R.id.confirm_set:
                // The one input supplies both arguments, so the two values passed to register are
                // always identical.
                setPasswordPresenter.register(set_input_password.getTextToString(), set_input_password.getTextToString());
                break;
        }
    }

    /**
     * 创建新的实例Fragment
     *
     * @return 返回 SetPasswordFragment
     */
    public static SetPasswordFragment newInstance() {
        Bundle bundle = new Bundle();
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the attachView call in onCreateView.
        setPasswordPresenter.detachView();
    }


    /**
     * Casts the host to LoginActivity, so it throws ClassCastException in any other activity.
     */
    @Override
    public void goToSelectSex() {
        ((LoginActivity)getActivity()).addFragment(UserSelectSexFragment.newInstance(),UserSelectSexFragment.TAG);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_set_password;
    }
}
