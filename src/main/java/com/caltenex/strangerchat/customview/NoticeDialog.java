/*
 * Displays a notice whose title and body are passed to the constructor, with confirm and close
 * actions. Confirm reports an empty string through the callback and then hides the dialog via
 * DialogUtils. Close only hides it, so the callback does not run.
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

public class NoticeDialog extends Dialog {

    @BindView(a = R.id.notice_title)
    TextView notice_title;

    @BindView(a = R.id.notice_content)
    TextView tv_notice_content;

    BaseDialogCallBack<String> baseDialogCallBack;

    /**
     * Both strings are replaced by the constructor arguments and are copied into the views only in
     * onCreate.
     */
    private String title = "";
    private String notice_content = "";

    public NoticeDialog(Context context, String title, String notice_content, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.title = title;
        this.notice_content = notice_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dialog_layout);
        ButterKnife.a(this);
        // The views come from the layout set above, so the text can only be applied after
        // setContentView.
        notice_title.setText(title);
        tv_notice_content.setText(notice_content);
    }

    @OnClick(a = {R.id.tv_confirm, R.id.close_dialog})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideNoticeDialog();
                break;
            case R.id.close_dialog:
                DialogUtils.getInstance().hideNoticeDialog();
                break;
        }
    }
}
