/*
 * Dialog in the MyDialog style that shows hall_desc_layout. Its only handled click, on
 * close_dialog, asks DialogUtils.getInstance() to hide it rather than dismissing itself.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.utils.DialogUtils;

/**
 * 大厅介绍弹窗
 */
public class HallDescDialog extends Dialog {

    public HallDescDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hall_desc_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = R.id.close_dialog)
    public void OnClick(View v) {
        // Any other view id is ignored, since close_dialog is the only id listed in the OnClick
        // annotation.
        switch (v.getId()) {
            case R.id.close_dialog:
                DialogUtils.getInstance().hideHallDescDialog();
                break;
        }
    }
}
