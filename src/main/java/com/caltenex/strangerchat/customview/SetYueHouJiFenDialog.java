/*
 * Shows a confirm-or-close choice whose confirm label depends on currentType. Pressing confirm
 * reports an empty string to baseDialogCallBack and then closes the dialog through DialogUtils.
 * Pressing close only closes the dialog.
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

public class SetYueHouJiFenDialog extends Dialog {

    @BindView(a = R.id.confirm_setting)
    TextView confirm_setting;

    /**
     * Only the value 2 is treated specially, and it switches the confirm label to the
     * cancel-setting text. Any other value, including the default 0, shows the confirm-setting
     * text.
     */
    private int currentType=0;

    BaseDialogCallBack<String> baseDialogCallBack;


    public SetYueHouJiFenDialog(Context context,int currentType,BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack=baseDialogCallBack;
        this.currentType=currentType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.yuehoujifen_dialog_layout);
        ButterKnife.a(this);

        if (currentType==2){
            confirm_setting.setText("取消设置");
        }else {
            confirm_setting.setText("确定设置");
        }
    }

    @OnClick(a = {R.id.close_dialog,R.id.confirm_setting})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.close_dialog:
                DialogUtils.getInstance().hideSetYueHouJiFenDialog();
                break;
            case R.id.confirm_setting:

               // The same empty string is sent under either label, so the callback value alone
               // does not tell which action the user confirmed.
               baseDialogCallBack.callBack("");

                DialogUtils.getInstance().hideSetYueHouJiFenDialog();

                break;
        }

    }
}
