/*
 * Presents a two-button confirm dialog and reports the choice to the CustomDialogCallBack given at
 * construction. Cancel calls cancel() and confirm calls callBack with an empty string; either way
 * the dialog is then hidden through DialogUtils.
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
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

public class CustomActionMenuDialog extends Dialog {

    @BindView(a = R.id.notice_title)
    TextView notice_title;

    @BindView(a = R.id.notice_content)
    TextView tv_notice_content;

    @BindView(a = R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(a = R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Must not be null: both buttons call it unconditionally.
     */
    CustomDialogCallBack<String> baseDialogCallBack;

    public CustomActionMenuDialog(Context context,  CustomDialogCallBack<String> baseDialogCallBack) {
        super(context,R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.no_save_dyanamic_dialog_layout);
        ButterKnife.a(this);

    }
    

    @OnClick(a = {R.id.tv_cancel, R.id.tv_confirm})
    public void OnClick(View v) {
        // The callback runs before hideCustomActionMenuDialog, so any work it starts happens while
        // this dialog is still on screen.
        switch (v.getId()) {
            case R.id.tv_cancel:
                baseDialogCallBack.cancel();
                DialogUtils.getInstance().hideCustomActionMenuDialog();
                break;
            case R.id.tv_confirm:
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideCustomActionMenuDialog();
                break;
        }
    }

}
