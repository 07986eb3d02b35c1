/*
 * Shows a system notice prompt with two buttons. "View message" calls the callback given to the
 * constructor with an empty string and then asks DialogUtils to hide the dialog. "Close" only asks
 * DialogUtils to hide it. The click wiring comes from SystemNoticeTipsDialog$$ViewBinder, which
 * forwards both ids to OnClick.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

/**
 * Package: com.caltenex.strangerchat.customview
 * ClassName: SystemNoticeTipsDialog
 * Description: 系统通知提醒弹框
 */
public class SystemNoticeTipsDialog extends Dialog {
    //点击查看消息后的回调
    BaseDialogCallBack<String> baseDialogCallBack;

    public SystemNoticeTipsDialog(Context context, BaseDialogCallBack<String> dialogCallBack) {
        //参数2是对话框的样式
        super(context, R.style.MyDialog);
        // Must be non-null, since the go_cat_message branch calls it without a check.
        this.baseDialogCallBack = dialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_notice_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.close_dialog, R.id.go_cat_message})
    public void OnClick(View view) {
        // Only the two bound ids are handled; a click from any other view falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.go_cat_message:
                // The callback runs before the hide request, so it runs while the dialog is still
                // showing. Its String argument is always empty here.
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideSystemNoticeTipsDialog();
                break;
            case R.id.close_dialog:
                DialogUtils.getInstance().hideSystemNoticeTipsDialog();
                break;
        }
    }
}
