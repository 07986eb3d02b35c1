/*
 * Presents a one-button dialog built from again_login_dialog_layout; pressing confirm_setting
 * dismisses it and then calls a_2.a(true).
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.a_2;
import com.caltenex.strangerchat.R;

public class OffLineExitDialog extends Dialog {

    public OffLineExitDialog(Context context) {
        super(context, R.style.MyDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.again_login_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.confirm_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_setting:
                // The dismissal comes before the a_2.a(true) call, so the dialog is already
                // closing when that call runs.
                dismiss();
                a_2.a(true);
                break;

        }
    }
}
