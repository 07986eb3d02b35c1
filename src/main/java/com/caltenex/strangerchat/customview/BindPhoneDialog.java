/*
 * A non-cancelable dialog that binds a phone number in two stages: the user enters a number, a
 * send-code request is posted, and on success the number field is swapped for a six-box code entry
 * with a 60-second resend countdown. Typed code characters flow from the input_code field into the
 * six display boxes, and reaching six characters posts the bind request with uid, phone and code.
 * The countdown runs on a java.util.Timer thread and reports through handler messages 1001 and
 * 1002, so the text of again_get_code is changed only on the handler's looper thread. The shown
 * code closes the dialog through DialogUtils, either from the close button or after a successful
 * bind.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneDialog extends Dialog {
    @BindView(a = R.id.et_phone)
    EditText et_phone;
    @BindView(a = R.id.input_code)
    EditText input_code;
    @BindView(a = R.id.tv_code1)
    TextView tv_code1;
    @BindView(a = R.id.tv_code2)
    TextView tv_code2;
    @BindView(a = R.id.tv_code3)
    TextView tv_code3;
    @BindView(a = R.id.tv_code4)
    TextView tv_code4;
    @BindView(a = R.id.tv_code5)
    TextView tv_code5;
    @BindView(a = R.id.tv_code6)
    TextView tv_code6;
    @BindView(a = R.id.phone_tips)
    TextView phone_tips;
    @BindView(a = R.id.code_container)
    RelativeLayout code_container;
    @BindView(a = R.id.again_get_code)
    TextView again_get_code;
    @BindView(a = R.id.next_step)
    TextView next_step;
    /**
     * timer holds the current countdown's Timer so a new countdown can cancel the previous one;
     * timerTask is the task scheduled on it.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left on the resend countdown; reset to 60 by each startDownTime and decremented on
     * the timer thread until it reaches 0.
     */
    private int downTime = 60;
    BaseDialogCallBack<String> baseDialogCallBack;
    /**
     * Obtained in onCreate and used by goNext to open the keyboard on input_code, so goNext must
     * not run before onCreate.
     */
    private InputMethodManager inputMethodManager;

    public BindPhoneDialog(Context context) {
        super(context, R.style.MyDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.a(this) and before input_code is used below,
        // since the view fields name ids from this layout.
        setContentView(R.layout.bind_phone_dialog_layout);
        ButterKnife.a(this);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With cancelable off, back presses do not dismiss the dialog; the shown code closes it
        // through DialogUtils.hideBindPhoneDialog.
        setCancelable(false);
        input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                af.e("当前输入的文字：" + editable);
                char[] chars = editable.toString().toCharArray();
                // bindPhone fires when the text reaches exactly six characters, before the boxes
                // are updated; any other length sends nothing, and deleting back to five and
                // retyping sends again.
                if (editable.toString().length() == 6) {
                    bindPhone();
                }
                // The case is the index of the last character: that box is filled and marked as
                // entered, and every later box is cleared and reset, so deletion works too, e.g.
                // going from "1234" to "123" gives case 2, which writes "3" into tv_code3 and
                // blanks tv_code4. Lengths above six match no case and leave the boxes as they
                // are.
                switch (chars.length - 1) {
                    case 0:
                        tv_code1.setText(chars[0] + "");
                        tv_code1.setBackgroundResource(R.drawable.shape_bind_phone_code_already_input_bg_boder);
                        tv_code2.setText("");
                        tv_code3.setText("");
                        tv_code4.setText("");
                        tv_code5.setText("");
                        tv_code6.setText("");
                        tv_code2.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code3.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code4.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code5.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code6.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        break;
                    case 1:
                        tv_code2.setText(chars[1] + "");
                        tv_code2.setBackgroundResource(R.drawable.shape_bind_phone_code_already_input_bg_boder);
                        tv_code3.setText("");
                        tv_code4.setText("");
                        tv_code5.setText("");
                        tv_code6.setText("");
                        tv_code3.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code4.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code5.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code6.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        break;
                    case 2:
                        tv_code3.setText(chars[2] + "");
                        tv_code3.setBackgroundResource(R.drawable.shape_bind_phone_code_already_input_bg_boder);
                        tv_code4.setText("");
                        tv_code5.setText("");
                        tv_code6.setText("");
                        tv_code4.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code5.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code6.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        break;
                    case 3:
                        tv_code4.setText(chars[3] + "");
                        tv_code4.setBackgroundResource(R.drawable.shape_bind_phone_code_already_input_bg_boder);
                        tv_code5.setText("");
                        tv_code6.setText("");
                        tv_code5.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code6.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        break;
                    case 4:
                        tv_code5.setText(chars[4] + "");
                        tv_code5.setBackgroundResource(R.drawable.shape_bind_phone_code_already_input_bg_boder);
                        tv_code6.setText("");
                        tv_code6.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        break;
                    case 5:
                        tv_code6.setText(chars[5] + "");
                        tv_code6.setBackgroundResource(R.drawable.shape_bind_phone_code_already_input_bg_boder);
                        break;
                    // Empty text gives -1, so all six boxes are cleared and given the plain
                    // background.
                    case -1:
                        tv_code1.setText("");
                        tv_code2.setText("");
                        tv_code3.setText("");
                        tv_code4.setText("");
                        tv_code5.setText("");
                        tv_code6.setText("");
                        tv_code1.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code2.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code3.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code4.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code5.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        tv_code6.setBackgroundResource(R.drawable.shape_bind_phone_code_bg_boder);
                        break;
                }
            }
        });
    }

    // Collects every single digit of the string as its own element.
    public static String[] getArray(String str) {
        List<String> list = new ArrayList<>();
        Pattern pattern = Pattern.compile("\\d");
        Matcher matcher = pattern.matcher(str);
        // Non-digit characters are skipped, e.g. "a1-b23" yields ["1","2","3"]; input with no
        // digits gives an empty array.
        while (matcher.find()) {
            list.add(matcher.group());
        }
        return list.toArray(new String[list.size()]);
    }

    @OnClick(a = {R.id.next_step, R.id.again_get_code, R.id.code_container, R.id.close_dialog})
    public void OnClick(View view) {
        // Click targets are told apart by view id, matching the four ids given in the OnClick
        // annotation and the view binder.
        switch (view.getId()) {
            case R.id.code_container:
                // Tapping the box row moves focus to input_code, which holds the characters the
                // six boxes display.
                input_code.setFocusable(true);
                input_code.requestFocus();
                break;
            case R.id.next_step:
                // The first request needs the trimmed number to pass PublicFunction.isPhone, and
                // nothing is shown when it fails; resend skips the check because it is visible
                // only after a send succeeded and et_phone is hidden by then.
                if (PublicFunction.isPhone(et_phone.getText().toString().trim())) {
                    getCode();
                }
                break;
            case R.id.again_get_code:
                getCode();
                break;
            case R.id.close_dialog:
                DialogUtils.getInstance().hideBindPhoneDialog();
                break;
        }
    }

    private void goNext() {
        // Runs only after the server accepts the send-code request: hides the phone entry and
        // tips, shows the code boxes and resend button, starts the countdown, then asks for the
        // keyboard on the focused input_code.
        next_step.setVisibility(View.GONE);
        again_get_code.setVisibility(View.VISIBLE);
        et_phone.setVisibility(View.GONE);
        code_container.setVisibility(View.VISIBLE);
        input_code.setFocusable(true);
        input_code.requestFocus();
        phone_tips.setVisibility(View.GONE);
        startDownTime();
        inputMethodManager.showSoftInput(input_code, 0);
    }

    private void startDownTime() {
        // Resend is disabled and dimmed for the whole countdown; only the 1002 message re-enables
        // it.
        again_get_code.setEnabled(false);
        again_get_code.setAlpha(0.5f);
        downTime = 60;
        // A previous countdown is cancelled so a resend does not leave two timers ticking against
        // the shared downTime.
        if (timer != null) {
            timer.cancel();
        }
        // The task cancels currentTimer, the timer it was scheduled on, rather than the timer
        // field, which a later resend may already have replaced.
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = Message.obtain();
                // At zero, 1002 is sent once and this countdown's timer is cancelled.
                if (downTime == 0) {
                    message.what = 1002;
                    handler.sendMessage(message);
                    currentTimer.cancel();
                } else {
                    message.what = 1001;
                    handler.sendMessage(message);
                    downTime--;
                }
            }
        };
        // The first tick comes after 1 s, then one per second; about 61 s pass before 1002 is
        // sent.
        timer.schedule(timerTask, 1000, 1000);
    }

    // 1001: countdown tick, 1002: countdown finished
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the looper the handler was created with, so the button is updated here
            // instead of on the timer thread; the 1001 label shows downTime as read at handling
            // time.
            switch (msg.what) {
                case 1001:
                    again_get_code.setText("重新获取（" + (downTime) + "）");
                    break;
                case 1002:
                    // Restores the opacity and clickability turned off in startDownTime and puts
                    // back the plain resend label.
                    again_get_code.setAlpha(1f);
                    again_get_code.setEnabled(true);
                    again_get_code.setText("重新获取");
                    break;
            }
        }
    };

    public void getCode() {
        Map<String, String> bodyParams = new HashMap<>();
        // The raw phone text is sent, not the trimmed value checked in OnClick.
        bodyParams.put("phone", et_phone.getText().toString());
        ClientHttpUtils.httpPost(Constant.sendcode, bodyParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    af.b("绑定手机获取验证码：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs both msg equal to "OK" and status 200; any other reply shows
                    // the server's msg. A reply missing either member makes Gson's get return
                    // null, and the resulting exception is caught below and reported as a send
                    // failure.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        MyToast.showShortMsg("验证码发送成功");
                        goNext();
                    } else {
                        MyToast.showShortMsg(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    MyToast.showShortMsg("验证码发送失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                MyToast.showShortMsg("验证码发送失败");
            }
        });
    }

    public void bindPhone() {
        // The loading dialog shown here is hidden on both callback paths below: as the first step
        // in onSuccess and in onError.
        DialogUtils.getInstance().showLoadingDialog(getContext());
        Map<String, String> bodyParams = new HashMap<>();
        // Requires UserLoginUtils to hold a logged-in userInfoEntity; its uid is sent with the
        // phone and the six-character code.
        bodyParams.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        bodyParams.put("phone", et_phone.getText().toString());
        bodyParams.put("code", input_code.getText().toString());
        ClientHttpUtils.httpPost(Constant.bandPhone, bodyParams, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    DialogUtils.getInstance().hideLoadingDialog();
                    af.b("绑定手机获取验证码：" + response.body());
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        MyToast.showShortMsg("手机号绑定成功");
                        // The locally held user entity is updated with the bound number before the
                        // dialog is closed; a rejected code leaves the dialog open and shows the
                        // server's msg.
                        UserLoginUtils.getInstance().userInfoEntity.setPhone(et_phone.getText().toString());
                        DialogUtils.getInstance().hideBindPhoneDialog();
                    } else {
                        MyToast.showShortMsg(jsonObject.get("msg").getAsString());
                    }
                } catch (Exception e) {
                    // Parse errors, including a missing msg or status, land here; the loading
                    // dialog was already hidden at the top of the try.
                    af.e(e.toString());
                    MyToast.showShortMsg("手机号绑定失败，请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                MyToast.showShortMsg("手机号绑定失败，请重试");
                DialogUtils.getInstance().hideLoadingDialog();
            }
        });
    }
}
