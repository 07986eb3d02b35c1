/*
 * Dialog that shows a given amount and offers two buttons. Closing only hides it through
 * DialogUtils. Confirming calls the supplied callback with an empty string and then hides it the
 * same way.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

public class CancelRedPackageMoneyDialog extends Dialog {
    /**
     * The constructor always overwrites this default with the caller's value.
     */
    private String money="0";
    @BindView(a = R.id.tv_photo_money)
    TextView tv_photo_money;
    BaseDialogCallBack<String> baseDialogCallBack;
    public CancelRedPackageMoneyDialog(Context context, String money, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack=baseDialogCallBack;
        this.money=money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_red_package_money_dialog_layout);
        ButterKnife.a(this);
        // tv_photo_money is assigned by the generated ViewBinder, not by this class, so it has to
        // be bound before this line writes the money text.
        tv_photo_money.setText(money);
    }

    @OnClick(a = {R.id.close_dialog,R.id.cancel_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                DialogUtils.getInstance().hideCancelRedPackageMoneyDialog();
                break;
            case R.id.cancel_setting:
                // The callback runs before the dialog is hidden, and always receives an empty
                // string.
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideCancelRedPackageMoneyDialog();
                break;
        }
    }
}
