package com.caltenex.strangerchat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.adapter.BuyCoinAdapter;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.CoinEntity;
import com.caltenex.strangerchat.entity.PayResult;
import com.caltenex.strangerchat.presenter.BuyCoinPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PayUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.BuyCoinView;

import java.util.List;
import java.util.Map;

/**
 * 充值金币：显示当前金币和价格列表，点击价格后选择微信或支付宝支付
 */
public class BuyCoinActivity extends MvpBaseFragmentActivity implements BuyCoinView {
    TextView my_coin;
    GridView coin_grid;
    FrameLayout network_error;

    private BuyCoinPresenter buyCoinPresenter;
    private int uid;

    /**
     * 支付宝支付结果，PayUtils.goZFBPay以what = 10051回传
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10051) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    paySuccess();
                } else {
                    payFail();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this, "#ffffff");
        setContentView(R.layout.activity_buy_coin);
        my_coin = (TextView) findViewById(R.id.my_coin);
        coin_grid = (GridView) findViewById(R.id.coin_grid);
        network_error = (FrameLayout) findViewById(R.id.network_error);
        MyActivityUtils.topStackActivity = this;
        buyCoinPresenter = new BuyCoinPresenter(this, mHandler);
        buyCoinPresenter.attachView(this, this);
        uid = Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid());
        network_error.setOnClickListener(v -> {
            network_error.setVisibility(View.GONE);
            initData();
        });
        PublicFunction.getIstance().eventAdd("进入充值金币页", "", Constant.EVENT_GROUP.USER_PAY.toString());
        initData();
    }

    private void initData() {
        buyCoinPresenter.getCoin(uid);
        buyCoinPresenter.getCoinPrice();
    }

    @Override
    public void setCoin(Double coin) {
        if (coin == null) {
            return;
        }
        my_coin.setText(String.valueOf(coin.intValue()));
        UserLoginUtils.getInstance().userInfoEntity.setWalletIcon(coin.intValue());
    }

    @Override
    public void setPrince(List<CoinEntity> coinEntities) {
        coin_grid.setAdapter(new BuyCoinAdapter(this, coinEntities,
                "男".equals(UserLoginUtils.getInstance().userInfoEntity.getSex())));
        coin_grid.setOnItemClickListener((parent, view, position, id) -> buyCoinPresenter.goBuyCoins(coinEntities.get(position)));
    }

    @Override
    public void showNoNetwork() {
        network_error.setVisibility(View.VISIBLE);
    }

    /**
     * 微信支付结果经PAYSUCCESS广播回到这里，支付宝结果经mHandler回到这里
     */
    @Override
    public void paySuccess() {
        if (RuntimeVariableUtils.getInstace().currentPayType != PayUtils.PAY_SUBJECT.BUY_GOLD_COINS) {
            return;
        }
        hideLoading();
        showMessageTips("充值成功");
        PublicFunction.getIstance().eventAdd("金币充值成功", "", Constant.EVENT_GROUP.USER_PAY.toString());
        buyCoinPresenter.getCoin(uid);
        PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.ReflashPersonInfo");
    }

    @Override
    public void payFail() {
        if (RuntimeVariableUtils.getInstace().currentPayType != PayUtils.PAY_SUBJECT.BUY_GOLD_COINS) {
            return;
        }
        hideLoading();
        showMessageTips("充值失败");
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        buyCoinPresenter.detachView();
    }
}
