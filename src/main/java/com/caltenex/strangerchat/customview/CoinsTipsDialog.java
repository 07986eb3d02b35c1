/*
 * Confirmation dialog that shows coins_tips_dialog_layout in the MyDialog style; a click on its
 * confirm button calls hideCoinsTipsDialog on DialogUtils.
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

public class CoinsTipsDialog extends Dialog {
    public CoinsTipsDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coins_tips_dialog_layout);
        ButterKnife.a(this);
    }

    @OnClick(a = R.id.tv_confirm)
    public void OnClick(View view){
        // The id check limits the handler to the confirm button, although it accepts any View.
        if (view.getId() == R.id.tv_confirm) {
            DialogUtils.getInstance().hideCoinsTipsDialog();
        }
    }
}
