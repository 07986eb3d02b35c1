/*
 * Dialog in the MyDialog style that logs its appearance and shows one of two blocks depending on
 * the logged-in user. Male VIP users see cat_user_info and male non-VIP users see
 * not_vip_container. The dialog dismisses itself for any other sex, or if reading the user info
 * throws. Clicks report back through the CustomDialogCallBack given to the constructor, then ask
 * DialogUtils.getInstance() to hide the dialog.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.interfaces.CustomDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.UserLoginUtils;

/**
 * 银币不足时查看用户信息的弹窗
 */
public class GoCatUserInfoDialog extends Dialog {

    @BindView(a = R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(a = R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(a = R.id.cat_user_info)
    TextView cat_user_info;

    @BindView(a = R.id.not_vip_container)
    LinearLayout not_vip_container;

    CustomDialogCallBack<String> baseDialogCallBack;

    public GoCatUserInfoDialog(Context context, CustomDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.go_cat_user_info_layout);
        ButterKnife.a(this);
        try {
            PublicFunction.getIstance().eventAdd("银币不足弹窗弹出", "", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            // A null userInfoEntity or a null getSex() throws here, and the catch below then
            // dismisses the dialog.
            if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                if (UserLoginUtils.getInstance().userInfoEntity.isVip()) {
                    cat_user_info.setVisibility(View.VISIBLE);
                    not_vip_container.setVisibility(View.GONE);
                } else {
                    not_vip_container.setVisibility(View.VISIBLE);
                    cat_user_info.setVisibility(View.GONE);
                }
            } else {
                // Non-male users never see the dialog: it is dismissed during creation, after the
                // event above has already been logged.
                dismiss();
            }
        } catch (Exception e) {
            dismiss();
        }
    }

    @OnClick(a = {R.id.tv_confirm, R.id.tv_cancel, R.id.close_dialog, R.id.cat_user_info})
    public void OnClick(View v) {
        switch (v.getId()) {
            // Closing calls neither callBack nor cancel, so the caller is not told.
            case R.id.close_dialog:
                DialogUtils.getInstance().hideGoCatUserInfoDialog();
                break;
            // cat_user_info falls through to tv_confirm, so both report a confirm by calling
            // callBack with an empty string.
            case R.id.cat_user_info:
            case R.id.tv_confirm:// 确认
                // The callback runs before the hide call, and the constructor does not check it. A
                // null baseDialogCallBack therefore throws here and the hide call is never
                // reached.
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideGoCatUserInfoDialog();
                break;
            case R.id.tv_cancel:// 点击取消
                baseDialogCallBack.cancel();
                DialogUtils.getInstance().hideGoCatUserInfoDialog();
                break;
        }
    }
}
