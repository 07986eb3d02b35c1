/*
 * Screen where a user links a phone number by entering the number, requesting a verification code,
 * typing the code and confirming. onCreateView inflates and binds the layout, attaches a
 * WechatBindPhonePresenter and installs text watchers. Clicks go to the presenter, which reports
 * back through the view callbacks below; these update the code button or switch LoginActivity to
 * another fragment. The confirm button follows two flags that the text watchers share.
 */
package com.caltenex.strangerchat.fragment.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.caltenex.strangerchat.activity.MainActivity;
import com.caltenex.strangerchat.activity.WebViewActivity;
import com.caltenex.strangerchat.base.BaseFragment;
import com.caltenex.strangerchat.customview.DefaultStyleButton;
import com.caltenex.strangerchat.customview.SmartEditTextView;
import com.caltenex.strangerchat.interfaces.SmartTextChangedListener;
import com.caltenex.strangerchat.presenter.WechatBindPhonePresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.view.fviewinterface.WechatBindPhoneView;

public class WechatBindPhoneFragment extends BaseFragment implements WechatBindPhoneView{

    public static String  TAG = "WechatBindPhoneFragment";

    @BindView(a = R.id.get_bind_code)
    TextView get_bind_code;
    @BindView(a = R.id.input_ver_code)
    EditText input_ver_code;
    @BindView(a = R.id.set_input_password)
    SmartEditTextView set_input_password;
    @BindView(a = R.id.user_phone)
    SmartEditTextView user_phone;
    @BindView(a = R.id.confirm_bind_phone)
    DefaultStyleButton confirm_bind_phone;
    /**
     * Each flag is written by one watcher but read by both, so the confirm button reflects both
     * fields whichever one changed last.
     */
    private Boolean phoneIsInput = false;
    private Boolean codeIsInput = false;

    /**
     * Created in onCreateView and detached in onDestroy; OnClick dereferences it, so it is null
     * until onCreateView has run.
     */
    WechatBindPhonePresenter wechatBindPhonePresenter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_wechat_bind_phone;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getContentViewId(),container,false);
        // setActionListener below dereferences user_phone and input_ver_code, so this call, which
        // receives mRootView, has to come before it.
        ButterKnife.a(this,mRootView);
        wechatBindPhonePresenter = new WechatBindPhonePresenter();
        // Passing this lets the presenter call the view methods below; detachView in onDestroy is
        // its counterpart.
        wechatBindPhonePresenter.attachView(getContext(),this);
        setActionListener();
        return mRootView;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {

    }

    /**
     * The Bundle is empty, but setting it means getArguments() returns a Bundle rather than null.
     */
    public static WechatBindPhoneFragment newInstance() {
        Bundle args = new Bundle();
        WechatBindPhoneFragment fragment = new WechatBindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(a = {R.id.back_close,R.id.get_bind_code,R.id.confirm_bind_phone,R.id.user_agreement})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.get_bind_code:
                // Only the phone text is sent; the code button is not gated by the phone watcher,
                // so any length can reach the presenter.
                wechatBindPhonePresenter.sendCode(user_phone.getTextToString());
                break;
            // The cast to LoginActivity fails with ClassCastException if this fragment is hosted
            // by another activity.
            case R.id.back_close:
                ((LoginActivity)getActivity()).clearStack(SelectLoginWayFragment.newInstance(),SelectLoginWayFragment.TAG);
                break;
            case R.id.user_agreement:
                MyActivityUtils.startActivity(getActivity(), WebViewActivity.class,"http://app.example/useragreement.html");
                break;
            case R.id.confirm_bind_phone:
                // The watchers disable this button unless the phone has at least 11 and the code
                // at least 6 characters; the content itself is not checked here.
                wechatBindPhonePresenter.bindThePhone(user_phone.getTextToString(),input_ver_code.getText().toString());
                break;
        }
    }

    private void setActionListener() {
        user_phone.setSmartTextChangedListener(new SmartTextChangedListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Only length counts: 10 characters clears the flag, while 11 or 12 set it, with
                // no check that they are digits.
                if(input.length()>=11){
                   phoneIsInput = true;
                }else{
                    phoneIsInput = false;
                }
                // Trace: phone at 11 characters with a 5-character code leaves the button
                // disabled; a 6th code character enables it.
                if(codeIsInput && phoneIsInput){
                    confirm_bind_phone.setEnabled(true);
                }else{
                    confirm_bind_phone.setEnabled(false);
                }
            }
        });
        input_ver_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Six or more characters mark the code as entered; deleting down to 5 disables
                // confirm again.
                if(input.length()>=6){
                    codeIsInput = true;
                }else{
                    codeIsInput = false;
                }
                if(codeIsInput && phoneIsInput){
                    confirm_bind_phone.setEnabled(true);
                }else{
                    confirm_bind_phone.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the link made by attachView in onCreateView.
        wechatBindPhonePresenter.detachView();
    }

    @Override
    public void setCountDownAndEnableGet(int time) {
        // Posted to the UI thread because views may only be changed on the main thread, and this
        // callback can be invoked from elsewhere.
        getActivity().runOnUiThread(()->{
            // Trace: time 5 shows "5s" and disables the button; time 0 first sets "0s", then
            // re-enables the button and restores the label.
            get_bind_code.setText(time+"s");
            if(time==0){
                get_bind_code.setEnabled(true);
                get_bind_code.setText("获取");
            }else{
                get_bind_code.setEnabled(false);
            }
        });

    }

    @Override
    public void verCodeGetSuccess() {
        // The button stays disabled after a successful request; in this class only
        // setCountDownAndEnableGet(0) or verCodeGetFail enable it again.
        get_bind_code.setText("获取");
        get_bind_code.setEnabled(false);
    }

    @Override
    public void verCodeGetFail() {
        get_bind_code.setText("获取");
        get_bind_code.setEnabled(true);
    }

    @Override
    public void codeCheckError() {
        // Clearing the text fires the code watcher, which sets codeIsInput to false and disables
        // confirm.
        input_ver_code.setText("");
    }

    /**
     * Success resets LoginActivity to SelectLoginWayFragment, which is the same target that
     * back_close and imLoginFaile use.
     */
    @Override
    public void bindSuccess() {
        ((LoginActivity)getActivity()).clearStack(SelectLoginWayFragment.newInstance(),SelectLoginWayFragment.TAG);
    }

    @Override
    public void bindFaile() {

    }

    @Override
    public void goSelectUserSex() {
        ((LoginActivity)getActivity()).clearStack(NewFillALLUserInfoFragment.newInstance(),NewFillALLUserInfoFragment.TAG);
    }

    @Override
    public void goToMainSence() {
        // finish follows the start so this login activity leaves the task and pressing back from
        // MainActivity does not come back here.
        MyActivityUtils.startActivity(getActivity(),MainActivity.class);
        getActivity().finish();
    }

    @Override
    public void imLoginFaile() {
        ((LoginActivity)getActivity()).clearStack(SelectLoginWayFragment.newInstance(),SelectLoginWayFragment.TAG);
    }


}
