/*
 * Lets the user enter a coin amount, checks it, and hands the accepted text to a
 * BaseDialogCallBack before hiding the dialog through DialogUtils. The logged-in user's sex, read
 * from UserLoginUtils in both onCreate and the confirm handler, decides which tip line is shown
 * and how strict the check is.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.UserLoginUtils;

public class ChargingSettingsDialog extends Dialog {

    @BindView(a = R.id.input_money)
    EditText input_money;
    @BindView(a = R.id.women_tips_coins)
    TextView women_tips_coins;
    @BindView(a = R.id.man_tips_coins)
    TextView man_tips_coins;

    BaseDialogCallBack<String> baseDialogCallBack;

    public ChargingSettingsDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charging_setting_dialog_layout);
        ButterKnife.a(this);

        // A sex of "男" shows the man tip and hides the woman tip; any other value does the
        // reverse.
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
            man_tips_coins.setVisibility(View.VISIBLE);
            women_tips_coins.setVisibility(View.GONE);
        }else {
            women_tips_coins.setVisibility(View.VISIBLE);
            man_tips_coins.setVisibility(View.GONE);
        }
    }

    @OnClick(a = {R.id.close_dialog, R.id.confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                // Closing hides the dialog without calling the callback.
                DialogUtils.getInstance().hideChargingSettingsDialog();
                break;
            case R.id.confirm:
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")){
                    // For "男" only the exact strings "", "00" and "000" are rejected, so any other
                    // text, such as "5", is accepted without a minimum.
                    if (input_money.getText().toString().equals("")||
                            input_money.getText().toString().equals("000")||
                            input_money.getText().toString().equals("00")){
                        MyToast.showShortMsg("请输入正确的金额");
                        return;
                    }

                }else {
                    // The same empty and zero-string check runs first, so "" never reaches
                    // parseInt.
                    if (input_money.getText().toString().equals("")||
                            input_money.getText().toString().equals("000")||
                            input_money.getText().toString().equals("00")) {
                        MyToast.showShortMsg("请输入正确的金额");
                        return;
                    }
                    // Input that parseInt cannot read, such as a very long digit string, counts as
                    // above the minimum.
                    int money;
                    try {
                        money = Integer.parseInt(input_money.getText().toString());
                    } catch (NumberFormatException e) {
                        money = Integer.MAX_VALUE;
                    }
                    // For any other sex the value must also be at least 20: "15" parses to 15 and
                    // is refused with a toast, while "20" passes.
                    if (money<20){
                        MyToast.showShortMsg("最低只能设置20金币");
                        return;
                    }
                }
                // The callback receives the raw input text, not the parsed number, and it is
                // called before the dialog is hidden.
                baseDialogCallBack.callBack(input_money.getText().toString());
                DialogUtils.getInstance().hideChargingSettingsDialog();
                break;
        }
    }
}
