/*
 * Registration step where the user enters the verification code sent to the phone number held in
 * RuntimeVariableUtils. A code is requested automatically on first load and again through
 * again_get_code. The countdown and verCodeGet callbacks set that button's text and enabled state.
 * Once six characters are typed, the code is saved to RuntimeVariableUtils and checked.
 * codeCheckError clears the input, and codeCheckSuccess adds NewFillALLUserInfoFragment to
 * LoginActivity.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.text.Editable;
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
import com.caltenex.strangerchat.customview.CodeEditTextView;
import com.caltenex.strangerchat.customview.DefaultStyleButton;
import com.caltenex.strangerchat.interfaces.SmartTextChangedListener;
import com.caltenex.strangerchat.presenter.LoginOrRegisterPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.LoginOrRegisterView;

/**
 * 验证码
 */
public class RegisterGetCodeFragment extends BaseFragment implements LoginOrRegisterView {

    /**
     * A fixed string, unlike NewFillALLUserInfoFragment's tag, which is built from its class name.
     */
    public static String TAG = "RegisterGetCode";
    @BindView(a = R.id.user_phone)
    TextView user_phone;
    @BindView(a = R.id.my_input_code)
    CodeEditTextView my_input_code;
    @BindView(a = R.id.again_get_code)
    DefaultStyleButton again_get_code;
    LoginOrRegisterPresenter loginOrRegisterPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        // The presenter is attached before initView so that the listener registered there can call
        // it.
        loginOrRegisterPresenter = new LoginOrRegisterPresenter();
        loginOrRegisterPresenter.attachView(getActivity(), this);
        initView();
        return mRootView;
    }

    private void initView() {
        //填入手机号
        user_phone.setText(RuntimeVariableUtils.getInstace().currentRegisterPhone);
        //设置监听，当输入验证码之后，就判断是否有效
        my_input_code.setSmartTextChangedListener(new SmartTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every edit once the length reaches 6, so changing a full code
                // sends another check. The code is stored before the check, and the value checked
                // comes from getStringCode rather than s.
                if (s.toString().length() >= 6) {
                    RuntimeVariableUtils.getInstace().currentRegisterCode = my_input_code.getStringCode();
                    loginOrRegisterPresenter.checkData(RuntimeVariableUtils.getInstace().currentRegisterPhone, my_input_code.getStringCode());
                }
            }
        });
    }


    @OnClick(a = {R.id.back_close, R.id.again_get_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
            case R.id.again_get_code:
                // Resends to the same stored phone number used on first load.
                loginOrRegisterPresenter.sendCode(RuntimeVariableUtils.getInstace().currentRegisterPhone);
                break;
        }
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentFirstLoad() {
        super.onFragmentFirstLoad();
        // Sends the first code as soon as the fragment first loads, so the user need not tap
        // again_get_code.
        loginOrRegisterPresenter.sendCode(RuntimeVariableUtils.getInstace().currentRegisterPhone);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        loginOrRegisterPresenter.detachView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_register_get_code;
    }

    public static RegisterGetCodeFragment newInstance() {
        Bundle args = new Bundle();
        RegisterGetCodeFragment fragment = new RegisterGetCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void codeSendSuccess() {

    }

    @Override
    public void verCodeGetSuccess() {
        // Disables the button after a send succeeds; setCountDownAndEnableGet re-enables it when
        // the count reaches 0.
        again_get_code.setText("重新获取");
        again_get_code.setEnabled(false);
    }

    @Override
    public void verCodeGetFail() {
        again_get_code.setText("重新获取");
        again_get_code.setEnabled(true);
    }

    /**
     * codeCheckSuccess and goToSelectUserSex both add the same user-info step.
     */
    @Override
    public void codeCheckSuccess() {
        ((LoginActivity) getActivity()).addFragment(NewFillALLUserInfoFragment.newInstance(), NewFillALLUserInfoFragment.TAG);
    }

    @Override
    public void codeCheckError() {
        // Empties the code input so the user can type a new code after a failed check.
        my_input_code.clearCode();
    }

    @Override
    public void goToSelectUserSex() {
        ((LoginActivity) getActivity()).addFragment(NewFillALLUserInfoFragment.newInstance(), NewFillALLUserInfoFragment.TAG);
    }

    @Override
    public void goToMainSence() {
        // Starts MainActivity and then finishes the host activity.
        MyActivityUtils.startActivity(getActivity(), MainActivity.class);
        getActivity().finish();
    }

    @Override
    public void setCountDownAndEnableGet(int countDown) {
        // Posts to the UI thread so the button is updated on the main thread whichever thread
        // calls this. Example: 42 shows 重新获取(42s) and keeps the button disabled. 0 first sets
        // 重新获取(0s), then enables the button and restores the plain label.
        getActivity().runOnUiThread(() -> {
            again_get_code.setText("重新获取(" + countDown + "s)");
            if (countDown == 0) {
                again_get_code.setEnabled(true);
                again_get_code.setText("重新获取");
            } else {
                again_get_code.setEnabled(false);
            }
        });

    }

    @Override
    public void goToSetPassword() {
        ((LoginActivity) getActivity()).addFragment(SetPasswordFragment.newInstance(), SetPasswordFragment.TAG);
    }
}
