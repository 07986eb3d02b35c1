/*
 * Shows a notice with close and upload-photo buttons. Closing asks DialogUtils to hide it.
 * Uploading first calls the callback given to the constructor with an empty string, then makes the
 * same hide request.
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
 * 报名提示对话框
 */

public class BaoMingTiShiDialog extends Dialog {

    BaseDialogCallBack<String> baseDialogCallBack;

    public BaoMingTiShiDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.baoming_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.close_dialog,R.id.upload_photo})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                DialogUtils.getInstance().hideBaoMingTiShiDialog();
                break;
            case R.id.upload_photo:
                // The callback is called before the hide request. It gets an empty string, so it
                // carries no data beyond the click itself.
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideBaoMingTiShiDialog();
                break;
        }
    }
}
