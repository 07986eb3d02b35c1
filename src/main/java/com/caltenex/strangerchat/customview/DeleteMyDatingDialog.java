/*
 * Confirmation dialog styled with R.style.MyDialog, whose onCreate sets its layout; the companion
 * $$ViewBinder sends taps on the confirm and close views to OnClick. Confirm reports to the
 * callback given at construction, then both paths ask the DialogUtils singleton to hide the
 * dialog.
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

public class DeleteMyDatingDialog extends Dialog
{

    @BindView(a = R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(a = R.id.notice_title)
    TextView notice_title;
    @BindView(a = R.id.notice_content)
    TextView tv_notice_content;
    BaseDialogCallBack<String> baseDialogCallBack;


    public DeleteMyDatingDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack1)
    {
        super(context,R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_my_dating_dialog_layout);
        ButterKnife.a(this);
    }


    @OnClick(a = {R.id.tv_confirm, R.id.close_dialog})
    public void OnClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_confirm:
                // The callback always receives an empty string, and only the confirm path calls
                // it, so closing reports nothing. Ids other than these two fall through the switch
                // and are ignored.
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideDeleteMyDatingDialog();
                break;

            case R.id.close_dialog:
                DialogUtils.getInstance().hideDeleteMyDatingDialog();
                break;
        }
    }
}
