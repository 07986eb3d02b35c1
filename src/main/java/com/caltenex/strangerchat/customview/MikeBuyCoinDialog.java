package com.caltenex.strangerchat.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.BuyCoinAdapter;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.MikeBuyCoinEntity;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;

import java.util.List;

/**
 * 通话中余额不足时的充值弹窗：选一个金币套餐（默认第一个），再选微信(10001)或支付宝(10002)支付，
 * 套餐和支付方式通过onSuccess回调出去；所选套餐记在RuntimeVariableUtils.coinEntity，支付成功时按它加金币
 */
public class MikeBuyCoinDialog extends Dialog {

    @BindView(a = R.id.coin_grid)
    GridView coin_grid;
    @BindView(a = R.id.selected_coin)
    TextView selected_coin;

    private List<CoinEntity> coinEntityList;
    private CoinEntity currentCoin;
    BaseCallBack<MikeBuyCoinEntity> baseCallBack;

    public MikeBuyCoinDialog(Context context, List<CoinEntity> coinEntityList, BaseCallBack<MikeBuyCoinEntity> baseCallBack) {
        super(context, R.style.BottomMenuDialog);
        this.coinEntityList = coinEntityList;
        this.baseCallBack = baseCallBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mike_buy_coin);
        ButterKnife.a(this);
        coin_grid.setAdapter(new BuyCoinAdapter(getContext(), coinEntityList, true));
        coin_grid.setOnItemClickListener((parent, view, position, id) -> selectCoin(coinEntityList.get(position)));
        if (!coinEntityList.isEmpty()) {
            selectCoin(coinEntityList.get(0));
        }
    }

    private void selectCoin(CoinEntity coinEntity) {
        currentCoin = coinEntity;
        selected_coin.setText("购买" + coinEntity.getIcon() + "金币\t\t¥" + coinEntity.getMoney());
    }

    @OnClick(a = {R.id.wechat_pay, R.id.ali_pay, R.id.close})
    public void OnClick(View view) {
        if (view.getId() != R.id.close) {
            if (currentCoin == null) {
                MyToast.showShortMsg("请选择充值金额");
                return;
            }
            RuntimeVariableUtils.getInstace().coinEntity = currentCoin;
            baseCallBack.onSuccess(new MikeBuyCoinEntity(currentCoin, view.getId() == R.id.wechat_pay ? 10001 : 10002));
        }
        DialogUtils.getInstance().hideMikeBuyCoinDialog();
    }

    @Override
    public void show() {
        super.show();
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            af.e(e.toString());
        }
    }
}
