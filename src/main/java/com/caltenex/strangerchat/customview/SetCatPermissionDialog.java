/*
 * Asks how a photo may be viewed and reports the choice as a fixed string. The gongkai view
 * reports "GongKai" and pay_cat_photo reports "CatPayMoney" through baseDialogCallBack, and both
 * then close the dialog through DialogUtils. close_dialog closes the dialog without reporting, so
 * the callback only ever receives one of those two strings.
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

public class SetCatPermissionDialog extends Dialog {

    BaseDialogCallBack<String> baseDialogCallBack;


    public SetCatPermissionDialog(Context context,BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack=baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.photo_cat_permission_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.gongkai,R.id.pay_cat_photo,R.id.close_dialog})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.gongkai: //公开
                baseDialogCallBack.callBack("GongKai");
                DialogUtils.getInstance().hideSetCatPermissionDialog();

                break;
            case R.id.pay_cat_photo:  //付费看
                baseDialogCallBack.callBack("CatPayMoney");
                DialogUtils.getInstance().hideSetCatPermissionDialog();

                break;

            // Closing here sends nothing to baseDialogCallBack, so backing out leaves the caller
            // without an answer.
            case R.id.close_dialog:  //关闭
                DialogUtils.getInstance().hideSetCatPermissionDialog();

                break;
        }

    }
}
