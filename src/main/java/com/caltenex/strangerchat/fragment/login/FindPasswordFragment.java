/*
 * Verification-code step of password recovery for the phone held in RuntimeVariableUtils. On first
 * load the fragment asks FindPasswordPresenter to send a code. Each change to the code input
 * stores the code and asks the presenter to check it. The presenter drives the resend button
 * through setCountDownAndEnableGet, verCodeGetSuccess and verCodeGetFail. It clears bad input
 * through codeCheckError and moves on through goToResetPassword. The presenter is attached in
 * onCreateView, detached in onDetach, and its timer is stopped in onDestroy.
 */
package com.caltenex.strangerchat.fragment.login;

import android.graphics.Color;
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
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.customview.CodeEditTextView;
import com.caltenex.strangerchat.interfaces.SmartTextChangedListener;
import com.caltenex.strangerchat.presenter.FindPasswordPresenter;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.view.fviewinterface.FindPasswordView;

public class FindPasswordFragment extends BaseFragment implements FindPasswordView {
    public static String TAG = "FindPassword";
    FindPasswordPresenter findPasswordPresenter;
    @BindView(a = R.id.user_phone)
    TextView user_phone;
    @BindView(a = R.id.my_input_code)
    CodeEditTextView my_input_code;
    @BindView(a = R.id.again_get_code)
    TextView again_get_code;

    public FindPasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(), container, false);
        mContext = getActivity();
        ButterKnife.a(this, mRootView);
        findPasswordPresenter = new FindPasswordPresenter();
        findPasswordPresenter.attachView(getActivity(), this);
        initView();
        return mRootView;
    }

    private void initView() {
        // The phone number is read from shared runtime state rather than from the fragment's
        // arguments.
        user_phone.setText(RuntimeVariableUtils.getInstace().currentRegisterPhone);
        //验证码输入监听
        my_input_code.setSmartTextChangedListener(new SmartTextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is stored on the shared RuntimeVariableUtils instance before the check
                // runs, on every edit, not only when the input is full.
                RuntimeVariableUtils.getInstace().currentRegisterCode = my_input_code.getStringCode();
                // Passes the raw editable text to checkData along with the shared phone.
                findPasswordPresenter.checkData(RuntimeVariableUtils.getInstace().currentRegisterPhone, s.toString());
            }
        });
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    public static FindPasswordFragment newInstance() {
        Bundle args = new Bundle();

        FindPasswordFragment fragment = new FindPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_find_password;
    }


    @OnClick(a = {R.id.back_close, R.id.again_get_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_close:
                ((LoginActivity) getActivity()).GoBack();
                break;
            case R.id.again_get_code:
                // Resend sends a code to the same shared phone number as the first load.
                findPasswordPresenter.sendCode(RuntimeVariableUtils.getInstace().currentRegisterPhone);
                break;
        }
    }

    @Override
    public void setCountDownAndEnableGet(final int seconds) {
        // Posted to the UI thread so the presenter may call this from any thread. For example,
        // seconds = 30 shows "重新获取(30s)", grey and disabled. At 0 that text is replaced by
        // "发送验证码", and the button is white and enabled again.
        getActivity().runOnUiThread(() -> {
            again_get_code.setText("重新获取(" + seconds + "s)");
            if (seconds == 0) {
                again_get_code.setEnabled(true);
                again_get_code.setTextColor(Color.parseColor("#ffffff"));
                again_get_code.setText("发送验证码");
                again_get_code.setBackgroundResource(R.drawable.shape_chat_topic_tag_select_bg);
            } else {
                again_get_code.setEnabled(false);
                again_get_code.setTextColor(Color.parseColor("#888888"));
                again_get_code.setBackgroundResource(R.drawable.shape_ccc_bg);
            }
        });

    }

    @Override
    protected void onFragmentFirstLoad() {
        super.onFragmentFirstLoad();
        // The first code is sent automatically when the page first loads, after the base class's
        // handling.
        findPasswordPresenter.sendCode(RuntimeVariableUtils.getInstace().currentRegisterPhone);
    }

    /**
     * Pushes the reset-password page onto the LoginActivity, which must host this fragment.
     */
    @Override
    public void goToResetPassword() {
        ((LoginActivity) getActivity()).addFragment(ResetInputPasswordFragment.newInstance(), ResetInputPasswordFragment.TAG);
    }

    @Override
    public void verCodeGetSuccess() {
        // After a successful send, the button stays disabled and grey until the countdown reaches
        // 0 and re-enables it.
        again_get_code.setTextColor(Color.parseColor("#888888"));
        again_get_code.setBackgroundResource(R.drawable.shape_ccc_bg);
        again_get_code.setText("重新发送");
        again_get_code.setEnabled(false);
    }

    @Override
    public void verCodeGetFail() {
        // On failure the button returns to its enabled "send code" state, so the user can try
        // again at once.
        again_get_code.setTextColor(Color.parseColor("#ffffff"));
        again_get_code.setText("发送验证码");
        again_get_code.setBackgroundResource(R.drawable.shape_chat_topic_tag_select_bg);
        again_get_code.setEnabled(true);
    }


    @Override
    public void codeCheckError() {
        // Clearing the input lets the user type the code again.
        my_input_code.clearCode();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        findPasswordPresenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here ends the countdown callbacks once the fragment is destroyed.
        findPasswordPresenter.stopTimer();
    }
}
