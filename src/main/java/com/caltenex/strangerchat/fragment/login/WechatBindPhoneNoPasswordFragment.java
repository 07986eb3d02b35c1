/*
 * Screen where the user sets a password for a phone number already held in RuntimeVariableUtils.
 * onCreateView inflates and binds the layout, attaches a WechatBindPhoneNoPasswordPresenter and
 * shows that stored number. The confirm click passes both password fields to the presenter. Its
 * result comes back through the view callbacks, which either open MainActivity or reset
 * LoginActivity to SelectLoginWayFragment.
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
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.customview.SmartEditTextView;
import com.caltenex.strangerchat.presenter.WechatBindPhoneNoPasswordPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.WechatBindPhoneNoPasswordView;

public class WechatBindPhoneNoPasswordFragment extends BaseFragment implements WechatBindPhoneNoPasswordView {

    public static String TAG = "WechatBindPhoneNoPasswordFragment";

    @BindView(a = R.id.user_bind_phone)
    TextView user_bind_phone;
    @BindView(a = R.id.user_password)
    SmartEditTextView user_password;
    @BindView(a = R.id.set_input_password)
    SmartEditTextView set_input_password;

    WechatBindPhoneNoPasswordPresenter wechatBindPhoneNoPasswordPresenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_wechat_bind_phone_no_password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(),container,false);
        ButterKnife.a(this,mRootView);
        wechatBindPhoneNoPasswordPresenter = new WechatBindPhoneNoPasswordPresenter();
        wechatBindPhoneNoPasswordPresenter.attachView(getContext(),this);
        // Must run after the binding call above, because it dereferences user_bind_phone.
        initView();
        return mRootView;
    }

    private void initView() {
        // Reads the shared singleton once at creation; a later change to currentRegisterPhone is
        // not shown until this view is created again.
        user_bind_phone.setText(RuntimeVariableUtils.getInstace().currentRegisterPhone);
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    public static WechatBindPhoneNoPasswordFragment newInstance() {
        Bundle args = new Bundle();
        WechatBindPhoneNoPasswordFragment fragment = new WechatBindPhoneNoPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(a = {R.id.back_close,R.id.confirm_bind_phone})
    public void OnClick(View view){
        switch (view.getId()){
            // Unlike the other bind screen, back calls LoginActivity.GoBack instead of resetting
            // the stack to SelectLoginWayFragment.
            case R.id.back_close:
                ((LoginActivity)getActivity()).GoBack();
                break;
            case R.id.confirm_bind_phone:
                // Both values are passed unchecked; no watcher gates this button, so empty or
                // mismatched passwords are not stopped in this class.
                wechatBindPhoneNoPasswordPresenter.setWechatPwd(user_password.getTextToString(),set_input_password.getTextToString());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the link made by attachView in onCreateView.
        wechatBindPhoneNoPasswordPresenter.detachView();
    }

    /**
     * A successful password set resets LoginActivity to SelectLoginWayFragment, which is the same
     * target imLoginFaile uses.
     */
    @Override
    public void passwordSetSuccess() {
        ((LoginActivity)getActivity()).clearStack(SelectLoginWayFragment.newInstance(),SelectLoginWayFragment.TAG);
    }

    @Override
    public void goToMainSence() {
        MyActivityUtils.startActivity(getActivity(),MainActivity.class);
        // Finishing removes this login activity, so pressing back from MainActivity does not
        // return here.
        getActivity().finish();
    }

    @Override
    public void imLoginFaile() {
        ((LoginActivity)getActivity()).clearStack(SelectLoginWayFragment.newInstance(),SelectLoginWayFragment.TAG);
    }


}
