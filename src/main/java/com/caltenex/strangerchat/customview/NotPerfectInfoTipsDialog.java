/*
 * Prompts the logged-in user that their profile is incomplete and offers three actions, all
 * handled by one click method. Skipping, or asking not to be reminded today, reports an empty
 * string through the callback given to the constructor. Going to complete the profile opens an
 * editor chosen by the user's sex and does not call the callback. Every action ends by asking
 * DialogUtils to hide this dialog.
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
import com.caltenex.strangerchat.activity.ManDataEditorActivity;
import com.caltenex.strangerchat.activity.WomenDataEditorActivity;
import com.caltenex.strangerchat.interfaces.BaseDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.SharedPrefencesUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;

public class NotPerfectInfoTipsDialog extends Dialog {

    @BindView(a = R.id.jump_this_tips)
    TextView jump_this_tips;

    @BindView(a = R.id.tv_go_perfect)
    TextView tv_go_perfect;

    @BindView(a = R.id.today_no_notice)
    TextView today_no_notice;

    BaseDialogCallBack<String> baseDialogCallBack;

    public NotPerfectInfoTipsDialog(Context context, BaseDialogCallBack<String> baseDialogCallBack) {
        super(context, R.style.MyDialog);
        this.baseDialogCallBack = baseDialogCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_perfect_info_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = {R.id.jump_this_tips, R.id.tv_go_perfect, R.id.today_no_notice})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.jump_this_tips:
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideNotPerfectInfoTipsDialog();
                break;
            case R.id.tv_go_perfect:
                // The stored sex value is compared with the literal "男"; any other value opens
                // WomenDataEditorActivity.
                if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
                    MyActivityUtils.startActivity(getContext(), ManDataEditorActivity.class);
                } else {
                    MyActivityUtils.startActivity(getContext(), WomenDataEditorActivity.class);
                }
                DialogUtils.getInstance().hideNotPerfectInfoTipsDialog();
                break;
            case R.id.today_no_notice:
                // The key is the user's uid with "notInfo" appended, so the saved true flag is
                // kept per account; for uid 42 the key is "42notInfo".
                String key = UserLoginUtils.getInstance().userInfoEntity.getUid() + "notInfo";
                SharedPrefencesUtils.getInstance().saveData(key, true);
                baseDialogCallBack.callBack("");
                DialogUtils.getInstance().hideNotPerfectInfoTipsDialog();
                break;
        }
    }
}
