/*
 * Shows a two-button confirmation dialog about switching the kind of post, with wording chosen by
 * an integer type, and reports the user's choice to a CustomDialogCallBack. Confirm passes the
 * stored type back through callBack, cancel calls cancel(), and both then hide the dialog through
 * the DialogUtils singleton.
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

public class ChangeDynamicTypeDialog extends Dialog {

    @BindView(a = R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(a = R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(a = R.id.notice_title)
    TextView notice_title;
    @BindView(a = R.id.notice_content)
    TextView tv_notice_content;

    private int type = -1;

    CustomDialogCallBack<Integer> baseDialogCallBack;

    public ChangeDynamicTypeDialog(Context context, int type, CustomDialogCallBack<Integer> baseDialogCallBack){
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_dynamic_type_dialog_layout);

        // Binding runs after setContentView because the bound views are looked up in the inflated
        // layout, so they would not exist before it.
        ButterKnife.a(this);

        // Type 1 warns that existing audio will be cleared, and type 2 warns that existing
        // image-text content will be cleared; any other value keeps the layout's default text.
        if (type == 1) {
            notice_title.setText("切换发图文？");
            tv_notice_content.setText("切换发图文将清除已有录音");
        }else if (type==2){
            notice_title.setText("切换发录音？");
            tv_notice_content.setText("切换发录音将清除已有图文");
        }
    }

    @OnClick(a = {R.id.tv_confirm, R.id.tv_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                baseDialogCallBack.cancel();
                DialogUtils.getInstance().hideChangeDynamicTypeDialog();
                break;
            case R.id.tv_confirm:
                baseDialogCallBack.callBack(type);
                DialogUtils.getInstance().hideChangeDynamicTypeDialog();
                break;
        }
    }
}
