/*
 * A dialog that shows a phone number, requests a verification code for it and checks the code the
 * user types. Clicks on get_code, commit and the close view all arrive at simpleOnclick. sendCode
 * posts the phone to the server and, after a successful reply, starts a countdown: a Timer thread
 * lowers time once a second and posts messages to handler, which updates the button text and, when
 * time drops below zero, stops the timer and allows sending again. checkCode posts phone and code
 * and, on success, reports true through baseCallBack and hides the dialog.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MySendCodeDialog extends Dialog {

    @BindView(a = R.id.the_bind_phone)
    TextView the_bind_phone;

    @BindView(a = R.id.code_et)
    EditText code_et;

    @BindView(a = R.id.get_code)
    TextView get_code;

    @BindView(a = R.id.commit)
    TextView commit;

    private Context context;

    private String phone;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left in the countdown; written by the Timer thread and reset to 60 by startTimer.
     */
    private int time = 60;
    /**
     * Shared flag between sendCode and the countdown: false from a confirmed send until the
     * countdown ends.
     */
    private boolean canSendCode = true;

    private BaseCallBack<Boolean> baseCallBack;

    /**
     * The no-argument Handler uses the looper of the thread that builds the dialog, so ticks
     * posted from the Timer thread change the views on that thread. Message 291 ends the
     * countdown; any other what value carries the remaining seconds in arg1.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 291){//取消计时任务 并且将点击发送验证码可以点了
                clearTimer();
                setCanSendCode();
            }else{//设置计时文本
                setTimeOut(msg.arg1);
            }
        }
    };

    public MySendCodeDialog(Context context, String phone, BaseCallBack<Boolean> baseCallBack) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.phone = phone;
        this.baseCallBack = baseCallBack;
    }

    /**
     * Shows the remaining seconds in grey on the get-code button while sending is blocked.
     */
    private void setTimeOut(int time){
        get_code.setText(String.valueOf(time));
        get_code.setTextColor(0xff999999);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_code_dialog_layout);
        ButterKnife.a(this);
        // Runs after the layout is set and the views are bound, since it writes to the_bind_phone
        // and code_et.
        initView();
    }

    private void initView() {
        the_bind_phone.setText(phone);
        code_et.setOnFocusChangeListener((view,hasFocus)->{
        });
        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick(a = {R.id.check_wx_dialog_close, R.id.get_code,R.id.commit})
    public void simpleOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Ignored while a countdown is running, because sendCode returns early when
                // canSendCode is false.
                sendCode(phone);
                break;
            case R.id.check_wx_dialog_close:
                // Hidden through the DialogUtils singleton rather than by calling dismiss here.
                DialogUtils.getInstance().hideMySendCodeDialog();
                break;
            case R.id.commit://检测验证码
                checkCode();
                break;
        }
    }

    /**
     * 检测验证码
     */
    private void checkCode(){
        String code = code_et.getText().toString();
        // Only codes shorter than 6 characters are rejected locally; a longer entry, such as 7
        // digits, is still sent to the server.
        if(code.length()<6){
            MyToast.showShortMsg("请输入6位验证码");
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        map.put("code",code);
        ClientHttpUtils.httpPost(Constant.checkCode, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject body = GsonUtils.getJsonObject(response.body());
                    af.e("检验验证码返回参数："+body);
                    // Success needs both msg "OK" and status 200; status 400 shows the server's
                    // own msg, and anything else, such as status 200 with a different msg, shows a
                    // generic server error.
                    if(body.get("msg").getAsString().equals("OK") && body.get("status").getAsInt() == 200){
                        //验证码通过
                        baseCallBack.onSuccess(true);
                        DialogUtils.getInstance().hideMySendCodeDialog();
                    }else if(body.get("status").getAsInt() == 400){
                        MyToast.showShortMsg(body.get("msg").getAsString());
                    }else{
                        MyToast.showShortMsg("服务端返回错误");
                    }
                }catch (Exception e){
                    // Also catches a body that fails to parse or lacks the msg or status field,
                    // since get returns null and the next call throws.
                    MyToast.showShortMsg("客户端错误，验证失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                MyToast.showShortMsg("当前网络错误");
            }
        });
    }

    private void sendCode(String phone){
        //倒计时未结束时不再发送
        if(!canSendCode){
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        // The type parameter selects phone delivery for the code request.
        map.put("type","PHONE");
        ClientHttpUtils.httpPost(Constant.sendcode, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject body = GsonUtils.getJsonObject(response.body());
                    af.e("发送验证码返回参数:"+body);
                    if(body.get("msg").getAsString().equals("OK") && body.get("status").getAsInt() == 200){
                        MyToast.showShortMsg("验证码发送成功");
                        // The countdown starts only after the server confirms, so a failed or
                        // rejected send leaves the button usable.
                        startTimer();
                    }else{
                        MyToast.showShortMsg("服务端返回错误");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    MyToast.showShortMsg("客户端错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                MyToast.showShortMsg("当前网络错误");
            }
        });
    }


    /**
     * 启动倒计时，计时期间不能再次发送验证码
     */
    private void startTimer() {
        // Cancels any earlier countdown first so two timers never decrement time together.
        clearTimer();
        time = 60;
        canSendCode = false;
        timer = new Timer();
        // The button shows 60 at once, and the first tick comes 1000 ms later.
        setTimeOut(time);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Trace: ticks post 59 down to 0; the 61st tick makes time -1 and posts 291, so
                // the button reads 0 for one second before it resets.
                time--;
                if (time < 0) {
                    handler.sendEmptyMessage(291);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = time;
                    handler.sendMessage(message);
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * 设置可以发送下一条验证码了，并且获取按钮的文本也要修改
     */
    private void setCanSendCode(){
        // Re-enables sending and puts the button back to its idle label and lighter colour.
        canSendCode = true;
        get_code.setText("获取");
        get_code.setTextColor(Color.parseColor("#cccccc"));
    }

    /**
     * 清除计时任务
     */
    private void clearTimer() {
        // timer and timerTask are always set and cleared together, so checking timer alone covers
        // both.
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
            timerTask = null;
        }
    }
}
