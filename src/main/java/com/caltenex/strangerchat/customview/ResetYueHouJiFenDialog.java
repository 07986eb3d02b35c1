/*
 * Shows how many people of the opposite sex viewed the user's photos and offers a reset. The
 * constructor stores the count text and a callback, and onCreate fills the message. OnClick either
 * just hides the dialog through DialogUtils, or first calls the callback and then hides it.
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

public class ResetYueHouJiFenDialog extends Dialog {
    @BindView(a = R.id.tv_content_count)
    TextView tv_content_count;
    /**
     * Used only in the message text; the constructor replaces the default, so a null argument
     * shows up as null in the message.
     */
    private String count = "0";
    BaseDialogCallBack<String> baseDialogCallBack;

    public ResetYueHouJiFenDialog(Context context, String count, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.count = count;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_yuehoujifen_dialog_layout);
        ButterKnife.a(this);
        // count is inserted as given, with no number formatting.
        tv_content_count.setText("最近有" + count + "个异性看过你的照片");
    }

    @OnClick(a = {R.id.close_dialog, R.id.reset_setting})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.close_dialog:
                DialogUtils.getInstance().hideResetYueHouJiFenDialog();
                break;
            case R.id.reset_setting:
                // The callback runs before the hide, and its argument is always the empty string.
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideResetYueHouJiFenDialog();
                break;
        }

    }
}
