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

/**
 * 账号被封/关闭提示：显示服务端给的说明，只有一个确定按钮，确定后回调（调用方重启应用）
 */
public class CloserAccountDialog extends Dialog {

    @BindView(a = R.id.notice_content)
    TextView notice_content;

    private String content;
    BaseDialogCallBack<String> baseDialogCallBack;

    public CloserAccountDialog(Context context, String content, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.content = content;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_closer_account);
        ButterKnife.a(this);
        notice_content.setText(content);
    }

    @OnClick(a = R.id.tv_confirm)
    public void OnClick(View v) {
        DialogUtils.getInstance().hideCloserAccountDialog();
        baseDialogCallBack.callBack("");
    }
}
