/*
 * Tip dialog that shows a coins string followed by 金币礼包. Its only action, tapping tv_ikonw, asks
 * DialogUtils to hide it.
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

public class VipGiftCoinsTipDialog extends Dialog {

    /**
     * The constructor replaces this default. The string is shown as given, e.g. "50" becomes
     * 50金币礼包.
     */
    private String coins="0";

    @BindView(a = R.id.tv_coins_count)
    TextView tv_coins_count;



    public VipGiftCoinsTipDialog(Context context,String coins) {

        super(context, R.style.MyDialog);
        this.coins = coins ;

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_gift_coins_tips_layout);
        // tv_coins_count is read on the next line, so this binding call must come after
        // setContentView and before that read.
        ButterKnife.a(this);

        tv_coins_count.setText(coins+"金币礼包");
    }

    @OnClick(a = {R.id.tv_ikonw})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ikonw:

                DialogUtils.getInstance().hideVipGiftCoinsTipDialog();



                break;


        }
    }







}
