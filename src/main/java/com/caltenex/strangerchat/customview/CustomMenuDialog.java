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
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

/**
 * 自定义信息弹窗：标题、内容和两个按钮。leftText是确认按钮（如“去完善”），rightText是取消按钮（如“取消”），
 * rightText为空时只显示确认按钮
 */
public class CustomMenuDialog extends Dialog {

    @BindView(a = R.id.notice_title)
    TextView notice_title;
    @BindView(a = R.id.notice_content)
    TextView notice_content;
    @BindView(a = R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(a = R.id.tv_confirm)
    TextView tv_confirm;

    CustomDialogCallBack<String> baseDialogCallBack;
    private String title, content, leftText, rightText;

    public CustomMenuDialog(Context context, String title, String content, String leftText, String rightText, CustomDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_menu);
        ButterKnife.a(this);
        notice_title.setText(title);
        notice_content.setText(content);
        tv_confirm.setText(leftText);
        tv_cancel.setText(rightText);
        tv_cancel.setVisibility(rightText == null || rightText.equals("") ? View.GONE : View.VISIBLE);
    }

    /**
     * Confirm reports an empty string and cancel calls cancel(); both then close the dialog.
     */
    @OnClick(a = {R.id.tv_confirm, R.id.tv_cancel})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideCustomMenuDialog();
                break;
            case R.id.tv_cancel:
                baseDialogCallBack.cancel();
                DialogUtils.getInstance().hideCustomMenuDialog();
                break;
        }
    }
}
