/*
 * Shows a one-time dialog about free chat with confirm, cancel and close controls, reports the
 * choice through a CustomDialogCallBack, then asks the DialogUtils singleton to hide it.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

/**
 * 首次免费聊天提示弹框
 */

public class FreeChatOneTimeTipsDialog extends Dialog {

    /**
     * Must be non-null before confirm or cancel is clicked, since both paths call it directly.
     */
    CustomDialogCallBack<String> baseDialogCallBack;

    public FreeChatOneTimeTipsDialog(Context context, CustomDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_chat_one_time_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.tv_confirm, R.id.tv_cancel, R.id.close_dialog})
    public void OnClick(View view) {
        // Confirm reports an empty string through callBack, cancel reports through cancel(), and
        // close hides the dialog without telling the callback; every path ends by hiding through
        // DialogUtils rather than calling dismiss().
        switch (view.getId()) {
            case R.id.tv_confirm:
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideFreeChatOneTimeTipsDialog();
                break;
            case R.id.tv_cancel:
                baseDialogCallBack.cancel();
                DialogUtils.getInstance().hideFreeChatOneTimeTipsDialog();
                break;
            case R.id.close_dialog:
                DialogUtils.getInstance().hideFreeChatOneTimeTipsDialog();
                break;
        }
    }
}
