/*
 * Collects feedback text and posts it, with the user id, version code and phone model, to the
 * feedback endpoint. onCreate binds views, records the activity as topStackActivity and hooks the
 * action bar's right text. That click checks the input and calls uploadUserFeedContent. Its
 * callback shows a toast, and it finishes the activity only on a confirmed success.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.af;
import com.blankj.utilcode.util.s;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.OnItemClick;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class UserFeedBackActivity extends MvpBaseFragmentActivity {
    @BindView(a = R.id.et_input_content)
            EditText et_input_content; //输入反馈内容
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar; //自定义标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feed_back);
        ButterKnife.a(this);
        // The field is set here and again in onResume, so it points back to this activity after
        // the user returns from another one.
        MyActivityUtils.topStackActivity = this;
        RuntimeVariableUtils.getInstace().phoneModel = s.h(); //设置手机型号
        af.e("当前的机型："+ RuntimeVariableUtils.getInstace().phoneModel);
        my_action_bar.setRightTextClick(new OnItemClick() {
            @Override
            public void onItemClick(int position) {
                // Only an exactly empty string is rejected; whitespace-only text is still sent.
                if(et_input_content.getText().toString().equals("")){
                    showMessageTips("请输入反馈内容");
                    return;
                }
                uploadUserFeedContent();
            }
        });
    }

    /**
     * 提交反馈内容
     */
    private void uploadUserFeedContent(){
        Map<String,String> requestMap = new HashMap<>();
        // phoneModel must already be set, which onCreate does before this method can be reached.
        requestMap.put("uid",UserLoginUtils.getInstance().userInfoEntity.getUid());
        requestMap.put("version",RuntimeVariableUtils.getInstace().currentCode);
        requestMap.put("content",et_input_content.getText().toString());
        requestMap.put("model",RuntimeVariableUtils.getInstace().phoneModel);
        ClientHttpUtils.httpPost(Constant.userFeedBack, requestMap, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Success needs both msg 'OK' and status 200. A missing key makes Gson's get
                    // return null, and the resulting exception lands in the catch, which shows the
                    // same retry toast.
                    if(jsonObject.get("msg").getAsString().equals("OK")&&jsonObject.get("status").getAsInt()==200){
                        MyToast.showShortMsg("提交成功");
                        // finish goes through runOnUiThread, so it runs on the main thread
                        // whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }else {
                        MyToast.showShortMsg("提交失败请重试");
                    }
                }catch (Exception e){
                    af.e(e.toString());
                    MyToast.showShortMsg("提交失败请重试");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Any HTTP or network error only logs the body and shows the network tip; the
                // activity stays open for another attempt.
                af.e(response.body());
                MyToast.showShortMsg("请检查网络");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
