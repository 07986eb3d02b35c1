/*
 * Guide dialog with two buttons, close_dialog and lianmai_setting, that behave identically. Each
 * calls the String callback with an empty string and then asks DialogUtils to hide the dialog.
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
import com.caltenex.strangerchat.utils.DialogUtils;

public class VoiceFirstGuideDialog extends Dialog {

    BaseDialogCallBack<String> baseDialogCallBack;

  

    /**
     * The callback is required, since both click cases call it.
     */
    public VoiceFirstGuideDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {

        super(context, R.style.MyDialog);

        this.baseDialogCallBack = baseDialogCallBack ;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_first_guide_layout);
        ButterKnife.a(this);
    }

    /**
     * Both ids run the same two steps in the same order and pass the same empty string, so the
     * caller cannot tell which button was tapped.
     */
    @OnClick(a = {R.id.close_dialog, R.id.lianmai_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:


                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideVoiceFirstGuideDialog();

                break;

            case R.id.lianmai_setting:

                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideVoiceFirstGuideDialog();

                break;

        }
    }



}
