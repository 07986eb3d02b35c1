/*
 * Reward prompt that shows the coin amount passed to the constructor, inside the message "已获得…金币".
 * Tapping the acknowledge button asks DialogUtils to hide the dialog.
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
import com.caltenex.strangerchat.utils.DialogUtils;

/**
 * Package: com.caltenex.strangerchat.customview
 * ClassName: UpdateVersionAwardDialog
 * Description: 升级奖励领取提示弹框
 */
public class UpdateVersionAwardDialog extends Dialog {

    @BindView(a = R.id.update_coins)
    TextView update_coins;
    private String coins;

    public UpdateVersionAwardDialog(Context context, String text) {
        //参数2是对话框的样式
        super(context, R.style.MyDialog);
        // The text is stored as given and only concatenated in onCreate, so a null value shows as
        // the word "null" in the message.
        coins = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_version_award_dialog);
        ButterKnife.a(this);
        // update_coins is read right after the ButterKnife call; the generated
        // UpdateVersionAwardDialog$$ViewBinder is what assigns this field.
        update_coins.setText("已获得"+coins+"金币");
    }

    @OnClick(a = R.id.tv_i_konw)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_i_konw:
                // The dialog does not dismiss itself; hiding it is left to DialogUtils.
                DialogUtils.getInstance().hideUpdateVersionAwardDialog();
                break;
        }
    }
}
