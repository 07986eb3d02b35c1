/*
 * Dialog showing the no-location-permission layout, whose confirm button reports back through a
 * BaseDialogCallBack. The dialog does not dismiss itself; the callback owner decides what happens
 * next.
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

public class NoLocationTipsDialog extends Dialog {


    BaseDialogCallBack<String> baseDialogCallBack;

    /**
     * baseDialogCallBack must be non-null, since the confirm click calls it without a check.
     */
    public NoLocationTipsDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_location_permission_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = R.id.tv_confirm)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_confirm:{
                // The callback gets an empty string, so only the fact that confirm was tapped is
                // passed on.
                baseDialogCallBack.callBack("");
            }
            default:break;
        }
    }

}
