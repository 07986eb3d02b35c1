package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.activity.WalletActivity;
import com.caltenex.strangerchat.interfaces.BindZFBCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;

/**
 * 未绑定支付宝的提示，“去绑定”打开钱包页绑定支付宝账号。BindZFBCallBack没有方法，不回调
 */
public class BindZFBTipsDialog extends Dialog {

    public BindZFBTipsDialog(Context context, String toUid, BindZFBCallBack bindZFBCallBack) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_zfb_tips);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.tv_confirm, R.id.close_dialog})
    public void OnClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            MyActivityUtils.startActivity(getContext(), WalletActivity.class);
        }
        DialogUtils.getInstance().hideBindZFBTipsDialog();
    }
}
