/*
 * Shows a confirmation before a voice call with another user, with the per-minute price, the
 * caller's coin balance and the other user's photo. The constructors store their arguments in
 * fields, and onCreate fills the views from them. OnClick handles three views. The call button
 * compares the balance with the price and then either calls baseDialogCallBack with an empty
 * string or opens BuyCoinActivity. The balance text opens a coins tips dialog, and the photo opens
 * WomenDetailsActivity for userID. The call path and the photo path close the dialog through
 * DialogUtils.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.BuyCoinActivity;
import com.caltenex.strangerchat.activity.WomenDetailsActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.ImageLoadUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

/**
 * 语音连麦提示弹窗
 */
public class SendVoiceCallTipsDialog extends Dialog {

    @BindView(a = R.id.tv_set_price)
    TextView tv_set_price;

    @BindView(a = R.id.tv_user_money)
    TextView tv_user_money;

    @BindView(a = R.id.user_head)
    ImageView user_head;

    @BindView(a = R.id.tips_content)
    TextView tips_content;

    private String userName = "";
    private String userPrice = "";
    private String userHead = "";

    /**
     * -1 marks the balance as unknown, and onCreate then reads it from RuntimeVariableUtils.
     */
    private double myMoney = -1;
    private String userID = "";
    /**
     * onCreate calls equals on this value, so a null sex throws there.
     */
    private String sex;

    BaseDialogCallBack<String> baseDialogCallBack;

    private Context context;

    public SendVoiceCallTipsDialog(Context context, String userName, String userID, String sex, String userPrice, double myMoney, String userHead, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.userName = userName;
        this.context = context;
        this.userPrice = userPrice;
        this.userHead = userHead;
        this.myMoney = myMoney;
        this.userID = userID;
        this.sex = sex;
    }

    /**
     * Leaves myMoney at -1, so the balance is read only when onCreate runs.
     */
    public SendVoiceCallTipsDialog(Context context, String userName, String userID, String sex, String userPrice, String userHead, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.context = context;
        this.userName = userName;
        this.userPrice = userPrice;
        this.userHead = userHead;
        this.userID = userID;
        this.sex = sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.send_voice_dialog_layout);

        // The view fields used below are assigned only by the companion ViewBinder's bind and
        // never in this class, so they must already be set when the following lines run.
        ButterKnife.a(this);

        tv_set_price.setText("对方收费\t\t" + userPrice + "金币/分钟");
        // Example: with the shorter constructor myMoney is -1 here and is replaced by
        // currentMyCoins, and OnClick later compares that value with the price. Both branches show
        // the balance the same way.
        if (myMoney == -1) {
            myMoney = RuntimeVariableUtils.getInstace().currentMyCoins;
            tv_user_money.setText("您的余额\t\t" + myMoney + "金币");
        } else {
            tv_user_money.setText("您的余额\t\t" + myMoney + "金币");
        }

        // Either condition alone hides the tips text: the dialog sits over a WomenDetailsActivity,
        // or both users have the same sex.
        if (context instanceof WomenDetailsActivity){
            tips_content.setVisibility(View.GONE);
        }

        if (sex.equals(UserLoginUtils.getInstance().userInfoEntity.getSex())){
            tips_content.setVisibility(View.GONE);
        }
        ImageLoadUtils.loadNormalPhoto(getContext(), userHead, user_head);

        // Passes a fixed label to eventAdd each time onCreate runs.
        PublicFunction.getIstance().eventAdd("发起连麦弹窗调起", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
    }

    @OnClick(a = {R.id.send_the_call, R.id.tv_user_money, R.id.user_head})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.send_the_call:
                // The balance must be strictly greater than the price. With userPrice "10", a
                // balance of 10 goes to the buy-coins branch and 10.5 passes. userPrice must parse
                // as an int, otherwise parseInt throws NumberFormatException out of this handler.
                if ((myMoney > Integer.parseInt(userPrice))) {
                    baseDialogCallBack.callBack("");
                    PublicFunction.getIstance().eventAdd("确定发起连麦按钮", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    DialogUtils.getInstance().hideSendVoiceCallTipsDialog();
                } else {
                    // When coins are short, the dialog shows a message, opens BuyCoinActivity and
                    // closes without ever calling baseDialogCallBack.
                    MyToast.showShortMsg("您的金币余额不够哦！无法发起连麦");
                    MyActivityUtils.startActivity(getContext(), BuyCoinActivity.class);
                    DialogUtils.getInstance().hideSendVoiceCallTipsDialog();
                }

                break;
            case R.id.tv_user_money:
                DialogUtils.getInstance().showCoinsTipsDialog(getContext());
                break;

            case R.id.user_head:
                try {
                    // The user is already on the details screen, so no second copy is opened and
                    // the dialog stays open.
                    if (context instanceof WomenDetailsActivity){
                        return;
                    }

                    // The details screen opens and the dialog closes only when checkIsCanAction
                    // invokes this lambda. The lambda does not read its result argument.
                    PublicFunction.getIstance().checkIsCanAction(context, userID, result -> {
                        MyActivityUtils.startActivity(context, WomenDetailsActivity.class, userID);
                        DialogUtils.getInstance().hideSendVoiceCallTipsDialog();
                    });


                }catch (Exception e){}

                break;

        }

    }


}
