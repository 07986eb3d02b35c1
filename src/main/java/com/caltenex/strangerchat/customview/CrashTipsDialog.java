/*
 * Shows a crash notice whose only button hides the dialog and then ends the app's own process.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.utils.DialogUtils;

public class CrashTipsDialog extends Dialog {

    public CrashTipsDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crash_tips_layout);
        ButterKnife.a(this);

    }

    @OnClick(a = R.id.confirm_setting)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_setting:
                // Hides the dialog through DialogUtils before killProcess, since nothing after
                // that call runs in this process.
                DialogUtils.getInstance().hideCrashTipsDialog();
                Process.killProcess(Process.myPid());
                break;
        }
    }

}
