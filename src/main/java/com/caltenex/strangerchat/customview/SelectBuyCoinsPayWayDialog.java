/*
 * Bottom dialog that shows the coin amount and price of one CoinEntity and offers two payment
 * buttons and a close button. Clicks arrive at OnClick, which hands the entity and a per-button
 * code to the callback given in the constructor. It then hides the dialog through DialogUtils.
 * show() stretches the window to full width at the bottom once it is on screen.
 */
package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.interfaces.BuyCoinsPayWayDialogCallBack;
import com.caltenex.strangerchat.utils.DialogUtils;

/**
 * 选择充值方式的对话框
 */
public class SelectBuyCoinsPayWayDialog extends Dialog {

    @BindView(a = R.id.tv_coins_count)
    TextView tv_coins_count;
    @BindView(a = R.id.tv_coins_money)
    TextView tv_coins_money;

    //dialog回调
    BuyCoinsPayWayDialogCallBack<CoinEntity> baseDialogCallBack;
    //coinEntity类
    CoinEntity coinEntity;

    /**
     * Only stores the entity and the callback; views are set up later, in onCreate, when the
     * dialog is first shown.
     */
    public SelectBuyCoinsPayWayDialog(Context context, CoinEntity coinEntity, BuyCoinsPayWayDialogCallBack<CoinEntity> baseDialogCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.baseDialogCallBack = baseDialogCallBack;
        this.coinEntity = coinEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_buy_coins_pay_way_layout);
        // Binding must come after setContentView so the annotated views can be found in the
        // layout.
        ButterKnife.a(this);
        getWindow().setGravity(Gravity.BOTTOM);
        // coinEntity is read here without a null check, so it must be non-null when the dialog is
        // created. For getIcon() 100 and getMoney() 6, the texts become "购买金币\t\t100" and "¥6".
        tv_coins_count.setText("购买金币\t\t"+coinEntity.getIcon());
        tv_coins_money.setText("¥"+coinEntity.getMoney());
    }

    @OnClick(a = {
            R.id.wechat_pay,
            R.id.ali_pay,
            R.id.close
    })
    public void OnClick(View view) {

        // Every branch ends by hiding through DialogUtils. The two pay branches call the callback
        // first but skip it when coinEntity is null, so a pay click with no entity simply closes.
        switch (view.getId()) {
            case R.id.wechat_pay:
                if (coinEntity != null) {
                    // 微信支付
                    baseDialogCallBack.callBack(10001, coinEntity);
                }
                DialogUtils.getInstance().hideSelectBuyCoinsPayWayDialog();
                break;
            case R.id.ali_pay:
                if (coinEntity != null) {
                    // 支付宝支付
                    baseDialogCallBack.callBack(10002, coinEntity);
                }
                DialogUtils.getInstance().hideSelectBuyCoinsPayWayDialog();
                break;
            case R.id.close:
                DialogUtils.getInstance().hideSelectBuyCoinsPayWayDialog();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), once the window exists on screen.
        // MATCH_PARENT width together with zero decor padding lets the dialog span the whole
        // screen width.
        super.show();
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;//这里可以控制dialog显示的位置
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽全屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            // Any exception from the window changes is caught here and its text passed to af.e, so
            // show() returns normally with the dialog already displayed.
            af.e(new Object[]{e.toString()});
        }
    }
}
