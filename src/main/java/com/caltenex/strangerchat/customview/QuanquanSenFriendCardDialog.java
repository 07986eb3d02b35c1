/*
 * Offers a friend card for targetUid and runs the paid or member flow behind it, reporting the
 * outcome to the SendFriendCardCallBack given at construction. A member who confirms triggers a
 * post of their uid to Constant.getVipRestTimes, and the reply opens a dialog with the remaining
 * count. Spending a use posts a purchase to Constant.buyGoods and reports the result through
 * useVipPay. Non-members, and members with nothing left, get a choice dialog: one option opens
 * VipPrivilegeActivity, the other asks for a pay way and hands a SendFriendCardEntity to
 * useMoneyPay. DialogUtils hides this dialog as soon as either path starts.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.a_2;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.VipPrivilegeActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.SendFriendCardEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.interfaces.ClientHttpUtilsCallBack;
import com.caltenex.strangerchat.interfaces.SendFriendCardCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.GsonUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.utils.network.ClientHttpUtils;
import com.google.gson.JsonObject;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class QuanquanSenFriendCardDialog extends Dialog {
    private SendFriendCardCallBack baseCallBack;
    private String targetUid;
    @BindView(a = R.id.commit)
    TextView commit;
    @BindView(a = R.id.cancel)
    TextView cancel;
    /**
     * targetUid fills both target fields of each request and entity. baseCallBack must be non-null
     * before any paid or member result arrives.
     */
    public QuanquanSenFriendCardDialog(Context context , String targetUid, SendFriendCardCallBack baseCallBack) {
        super(context, R.style.MyDialog);
        this.baseCallBack = baseCallBack;
        this.targetUid=targetUid;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState );
        this.setContentView(R.layout.send_friend_card_dialog_layout );
        // Binding must come after setContentView, because commit and cancel are looked up in the
        // content that call sets.
        ButterKnife.a(this);
    }
    @OnClick(a = {R.id.commit, R.id.cancel})
    public void simpleOnclick(View v) {
        switch (v.getId()) {
            case R.id.commit:{
                // Membership is read from the shared login state at click time. The later dialogs
                // are built from this dialog's context even though this dialog is hidden right
                // afterwards.
                if(UserLoginUtils.getInstance().userInfoEntity.isVip()){
                    getCheckCount();
                    DialogUtils.getInstance().hideSendFriendCardDialog();
                }else{
                    showEasyDailog(UserLoginUtils.getInstance().userInfoEntity);
                    DialogUtils.getInstance().hideSendFriendCardDialog();
                }
            }
                break;
            case R.id.cancel:{
                DialogUtils.getInstance().hideSendFriendCardDialog();
            }
                break;
        }
    }
    //检测会员剩余次数
    private void getCheckCount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());

        ClientHttpUtils.httpPost(Constant.getVipRestTimes, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onError(Response<String> response) {
                // A network error only shows a toast, and no result reaches baseCallBack on this
                // member-count path.
                MyToast.showShortMsg("当前网络错误");
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Only msg "OK" together with status 200 counts as success. A body without
                    // data shows nothing, and a parse error or a missing key lands in the catch.
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        if (jsonObject.get("data") != null) {
                            int count = jsonObject.get("data").getAsInt();
                            showVipBuyPhotoDialog(count);
                        }
                    } else {
                        MyToast.showShortMsg("当前服务器错误");
                    }
                } catch (Exception e) {
                    MyToast.showShortMsg("获取数据错误");
                }
            }
        });
    }

    /**
     * 显示会员剩余次数的dialog
     *
     * @param leftCount 剩余的次数
     */
    private void showVipBuyPhotoDialog(int leftCount) {
        // The new MyOtherDialog is shown first, so its window holds the inflated layout before its
        // views are looked up.
        MyOtherDialog myOtherDialog = new MyOtherDialog(getContext(), R.layout.vip_buy_photo_dialog, R.id.vip_buy_mask_photo_dialog_close, null);
        myOtherDialog.show();
        //给对话框内的控件实例化
        Window window = myOtherDialog.getWindow();

        TextView times = window.findViewById(R.id.vip_buy_mask_photo_dialog_times);
        TextView commit = window.findViewById(R.id.vip_buy_mask_photo_dialog_commit);

        // A negative count is shown as 0, matching the branch the commit button takes for any
        // count of 0 or less.
        if (leftCount > 0) {
            times.setText(leftCount + "");
        } else {
            times.setText(0+"");
        }
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With leftCount 3 the button closes the dialog and spends a member use through
                // useVipPay. With 0 it shows a toast and falls back to the pay-or-join choice.
                if (leftCount > 0) {
                    myOtherDialog.cancel();
                    //使用会员功能
                    useVipPay();
                } else {
                    times.setTextColor(0xdd3131);
                    MyToast.showShortMsg("您今天的免费次数已用完");
                    myOtherDialog.cancel();
                    showEasyDailog(UserLoginUtils.getInstance().userInfoEntity);
                }

            }
        });

        // The cast assumes commit sits directly in a FrameLayout. Setting the params back applies
        // the zero right margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) commit.getLayoutParams();
        layoutParams.rightMargin = 0;
        commit.setLayoutParams(layoutParams);

    }
    //使用会员功能
    private void useVipPay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", UserLoginUtils.getInstance().userInfoEntity.getUid());
        map.put("targetid", targetUid);
        map.put("type", "watchYourContact ");
        map.put("vip", "true");
        map.put("targuid", targetUid + "");
        // The fixed amount "10" matches the price given to SendFriendCardEntity in useMoneyPay.
        map.put("money", "10");

        ClientHttpUtils.httpPost(Constant.buyGoods, map, new ClientHttpUtilsCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JsonObject jsonObject = GsonUtils.getJsonObject(response.body());
                    // Failure replies, network errors and parse failures all send false to
                    // baseCallBack.useVipPay. True is sent only for msg OK with status 200.
                    if (jsonObject.get("msg").getAsString().equals("OK") && jsonObject.get("status").getAsInt() == 200) {
                        baseCallBack.useVipPay(true);
                    } else {
                        baseCallBack.useVipPay(false);
                        MyToast.showShortMsg("服务器错误");
                    }
                } catch (Exception e) {
                    MyToast.showShortMsg("数据获取错误");
                    baseCallBack.useVipPay(false);
                }
            }
            @Override
            public void onError(Response<String> response) {
                MyToast.showShortMsg("当前网络错误");
                baseCallBack.useVipPay(false);
            }
        });
    }
    //使用付费方式
    private void useMoneyPay(Integer integer){
            // integer is the pay-way code chosen in showSelectPayDialog (10001 or 10002), and it
            // is passed through unchanged.
            SendFriendCardEntity sendFriendCardEntity=new SendFriendCardEntity( UserLoginUtils.getInstance().userInfoEntity.getUid(),
            10, integer, targetUid,targetUid,"person");
            baseCallBack.useMoneyPay(sendFriendCardEntity);
    }

    /**
     * 付费或开通会员的选择弹窗
     */
    private void showEasyDailog(UserInfoEntity targetUserInfoEntity) {
        MyOtherDialog easyPayDailog = new MyOtherDialog(getContext(), R.layout.easy_pay_dialog, 0, R.drawable.shape_more_dialog, true, null);
        easyPayDailog.show();
        Window window = easyPayDailog.getWindow();

        // The choice dialog is stretched to Constant.width and pinned at a y offset of 0.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = Constant.width;
        lp.y = 0;
        window.setAttributes(lp);

        TextView lahei = window.findViewById(R.id.lahei);
        TextView jubao = window.findViewById(R.id.jubao);
        TextView cancelTextView = window.findViewById(R.id.cancel);
        TextView tittle = window.findViewById(R.id.dialog_tittle);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                easyPayDailog.cancel();
            }
        });
        // If no pay dialog config has been loaded, the title and the two options keep the texts
        // from the layout.
        if (RuntimeVariableUtils.getInstace().payDailogConfigEntity != null) {
            tittle.setText(RuntimeVariableUtils.getInstace().payDailogConfigEntity.getTitle());
            jubao.setText(RuntimeVariableUtils.getInstace().payDailogConfigEntity.getOption1());
            lahei.setText(RuntimeVariableUtils.getInstace().payDailogConfigEntity.getOption2());

        }
        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                easyPayDailog.cancel();
                showSelectPayDialog("10", "购买联系方式", targetUserInfoEntity.getUid(), PayUtils.PAY_SUBJECT.BUY_CAT_USER_INFO);

            }
        });
        // Choosing membership builds an intent for VipPrivilegeActivity, hands it to a_2.a and
        // closes the choice without any callback.
        lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), VipPrivilegeActivity.class);
                a_2.a(intent);
                easyPayDailog.cancel();
            }
        });
    }

    private void showSelectPayDialog(String payMoney, String subject, String body, PayUtils.PAY_SUBJECT payType) {
        DialogUtils.getInstance().showSelectPayWayDialog(getContext(), new BaseDialogCallBack<Integer>() {
            @Override
            public void callBack(Integer integer) {
                // Only codes 10002 and 10001 go on to useMoneyPay. Any other value ends the flow
                // without calling baseCallBack.
                if (integer == 10002) {
                  useMoneyPay(integer);
                } else if (integer == 10001) {
                    useMoneyPay(integer);
                }
            }
        });
    }
}
