/*
 * Lets the user enter a red package amount and hands it on as text. The confirm button checks
 * input_money. If the text is accepted, the button passes the trimmed string to baseDialogCallBack
 * and then closes the dialog through DialogUtils. Text that is refused shows a message, and the
 * dialog stays open for correction. The close button only closes the dialog.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;

public class SetRedPackageMoneyDialog extends Dialog {

    @BindView(a = R.id.input_money)
    EditText input_money;

    BaseDialogCallBack<String> baseDialogCallBack;


    public SetRedPackageMoneyDialog(Context context,BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack=baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.set_red_package_money_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.close_dialog,R.id.confirm_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                DialogUtils.getInstance().hideSetRedPackageMoneyDialog();
                break;

            case R.id.confirm_setting:


                // Runs before parsing. Blank text, a leading zero such as "0" or "012", and any
                // text with a dot are refused with a request for a whole-number amount.
                if (input_money.getText().toString().trim().equals("") || input_money.getText().toString().trim().startsWith("0") || input_money.getText().toString().trim().contains(".")){
                    MyToast.showShortMsg("请输入整数金额");
                    return;
                }

               // Values above 20 are refused. Input that parseInt cannot read, such as a very long
               // digit string, counts as above 20.
               int money;
               try {
                   money = Integer.parseInt(input_money.getText().toString().trim());
               } catch (NumberFormatException e) {
                   money = Integer.MAX_VALUE;
               }
               // Example: "5" passes and "30" is refused with the 20 limit message. A digit string
               // too long for an int becomes Integer.MAX_VALUE and is refused the same way.
               if (money>20){
                   MyToast.showShortMsg("最大金额只能设置20元");
                   return;
               }


               // The callback is called before the hide call and receives the trimmed text rather
               // than the parsed number.
               baseDialogCallBack.callBack(input_money.getText().toString().trim());

                DialogUtils.getInstance().hideSetRedPackageMoneyDialog();

                break;
        }

    }
}
