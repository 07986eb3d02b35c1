/*
 * Lets the user pick one of six report reasons and post it to the server. Three parallel arrays
 * share the index 0 to 5: container holds the tappable rows, chose the check marks and reson the
 * reason text. simpleOnclick maps a row id to that index, and setChose shows only the matching
 * mark and stores the index in theChose. commitReport later reads reson[theChose] and sends it
 * with the uid and target ids taken from UserLoginUtils and RuntimeVariableUtils.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class QuanquanReportActivity extends MvpBaseFragmentActivity {

    @BindView(a = R.id.status_bar)
    FrameLayout status_bar;

    private Integer[] container = {
            R.id.reason_1_container,
            R.id.reason_2_container,
            R.id.reason_3_container,
            R.id.reason_4_container,
            R.id.reason_5_container,
            R.id.reason_6_container
    };

    private Integer[] chose = {
            R.id.reason_1,
            R.id.reason_2,
            R.id.reason_3,
            R.id.reason_4,
            R.id.reason_5,
            R.id.reason_6
    };

    private String[] reson = {
            "色情低俗",
            "广告",
            "诈骗",
            "刷屏",
            "违法/政治/涉恐",
            "不文明行为"
    };

    /**
     * Index into all three arrays. onCreate sets it to 0 and only setChose changes it, with
     * constants 0 to 5, so after creation it stays in that range.
     */
    private int theChose = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quanquan_report);
        ButterKnife.a(this);

        // The static field is assigned here and again in onResume, so it names this instance both
        // when it is created and whenever it comes back to the front.
        MyActivityUtils.topStackActivity = this;
        // setChose calls findViewById, so it must run after setContentView. Starting at 0 shows
        // the first reason as chosen.
        setChose(0);
        initView();
    }

    private void initView(){
        // The cast requires status_bar's parent to be a LinearLayout. The margin is changed on the
        // params object in place, which takes hold because this runs from onCreate, before the
        // first layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
        layoutParams.topMargin = PublicFunction.getIstance().getStatusBarHeight(this);
    }

    @OnClick(a = {
            R.id.reason_1_container,
            R.id.reason_2_container,
            R.id.reason_3_container,
            R.id.reason_4_container,
            R.id.reason_5_container,
            R.id.reason_6_container,
            R.id.commit_report,
            R.id.man_data_editor_back
    })
    public void simpleOnclick(View view) {
        // Row ids map to indexes by position, so reason_1_container gives 0 and reason_6_container
        // gives 5, matching the order of the arrays. An id not listed matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.man_data_editor_back:
                finish();
                break;
            case R.id.commit_report:
                commitReport();
                break;
            case R.id.reason_1_container:
                setChose(0);
                break;
            case R.id.reason_2_container:
                setChose(1);
                break;
            case R.id.reason_3_container:
                setChose(2);
                break;
            case R.id.reason_4_container:
                setChose(3);
                break;
            case R.id.reason_5_container:
                setChose(4);
                break;
            case R.id.reason_6_container:
                setChose(5);
                break;
        }
    }

    private void commitReport() {
        if (theChose == -1) {
            showMessageTips("请选择举报理由");
        }
        String s = reson[theChose];

        // The keys are sent exactly as spelled here, so changing one changes the request the
        // server receives.
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targeid", RuntimeVariableUtils.getInstace().reportUserUid);
        map.put("resaon", s);
        map.put("quanquanId", RuntimeVariableUtils.getInstace().reportQuanquanId);

        af.e("举报动态参数:" + map);
        ClientHttpUtils.httpPost(Constant.reportUser, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    af.e("举报返回参数：" + jsonObject);
                    // A missing msg or status makes Gson's get return null, and the exception that
                    // follows lands in the catch below. That path shows the client error tip, not
                    // the server one. Both fields must match before the screen closes.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        showMessageTips("举报成功");
                        finish();
                    } else {
                        showMessageTips("服务器返回错误");
                    }
                } catch (Exception e) {
                    af.e(e.toString());
                    showMessageTips("客户端错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showMessageTips("当前网络错误");
            }
        });
    }

    private void setChose(int c) {
        this.theChose = c;
        // Hides all six marks before showing chose[c]. The loop runs over container.length, so
        // container and chose must stay the same length, and a c outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < container.length; i++) {
            ((ImageView) findViewById(chose[i])).setVisibility(View.GONE);
        }
        ((ImageView) findViewById(chose[c])).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }
}
