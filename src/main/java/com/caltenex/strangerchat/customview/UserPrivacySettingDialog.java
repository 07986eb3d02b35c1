/*
 * Privacy-setting dialog that reuses a permission dialog layout, relabels its title and two
 * options, and reports the user's choice as a string through the callback given to the
 * constructor. Picking an option sends its string and then asks the shared DialogUtils instance to
 * hide the dialog. The close button hides the dialog without any callback.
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

public class UserPrivacySettingDialog extends Dialog {
    @BindView(a = R.id.title_name)
    TextView title_name;

    @BindView(a = R.id.gongkai)
    TextView gongkai;
    @BindView(a = R.id.pay_cat_photo)
    TextView pay_cat_photo;

    BaseDialogCallBack<String> baseDialogCallBack;


    public UserPrivacySettingDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_cat_permission_dialog_layout);
        ButterKnife.a(this);
        // The option labels are not the strings sent to the callback. For example, pay_cat_photo
        // shows "对同性隐藏" but sends "同性隐藏", so callers must match on the sent values.
        title_name.setText("隐私设置");
        gongkai.setText("全部可见");
        pay_cat_photo.setText("对同性隐藏");
    }

    @OnClick(a = {R.id.gongkai,R.id.pay_cat_photo,R.id.close_dialog})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.close_dialog:
                DialogUtils.getInstance().hideUserPrivacySettingDialog();
                break;
            case R.id.pay_cat_photo:
                // The callback runs before the hide request, so a callback that throws leaves the
                // dialog showing.
                baseDialogCallBack.callBack("同性隐藏");
                DialogUtils.getInstance().hideUserPrivacySettingDialog();
                break;
            case R.id.gongkai:
                baseDialogCallBack.callBack("全部可见");
                DialogUtils.getInstance().hideUserPrivacySettingDialog();
                break;
        }
    }
}
