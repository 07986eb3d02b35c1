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
 * 上传/替换头像前的提示，点“上传头像”回调，由调用方打开选图
 */
public class UploadHeadTipsDialog extends Dialog {

    BaseDialogCallBack<String> baseDialogCallBack;

    public UploadHeadTipsDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_head_tips);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.tv_confirm, R.id.close_dialog})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideUploadHeadTipsDialog();
                break;
            case R.id.close_dialog:
                DialogUtils.getInstance().hideUploadHeadTipsDialog();
                break;
        }
    }
}
