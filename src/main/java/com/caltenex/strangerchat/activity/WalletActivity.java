package com.caltenex.strangerchat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MenuItemLineButton;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.BalanceWithdrawalEntity;
import com.caltenex.strangerchat.entity.UserIncomeEntity;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.entity.ZFBEntity;
import com.caltenex.strangerchat.presenter.WalletPresenter;
import com.caltenex.strangerchat.utils.DialogUtils;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.WalletView;

import java.util.ArrayList;

/**
 * 我的钱包：金币、余额、银币，绑定的支付宝账号，以及充值、兑换、提现、提现记录和任务的入口
 */
public class WalletActivity extends MvpBaseFragmentActivity implements WalletView {
    @BindView(a = R.id.wallet_money)
    TextView myMoney;
    @BindView(a = R.id.wallet_coin)
    TextView myCoin;
    @BindView(a = R.id.wallet_silver)
    TextView wallet_silver;
    @BindView(a = R.id.alipay_account)
    TextView alipay_account;
    @BindView(a = R.id.wallet_cash_commit)
    FrameLayout wallet_cash_commit;
    @BindView(a = R.id.wallet_buy_coin)
    FrameLayout wallet_buy_coin;
    @BindView(a = R.id.tv_buy_coin)
    TextView tv_buy_coin;
    @BindView(a = R.id.tv_apply_cash)
    TextView tv_apply_cash;
    @BindView(a = R.id.tv_coin_to_money)
    TextView tv_coin_to_money;
    @BindView(a = R.id.fl_the_cash_bg)
    FrameLayout fl_the_cash_bg;
    @BindView(a = R.id.network_error)
    FrameLayout network_error;
    @BindView(a = R.id.money_btn)
    FrameLayout money_btn;
    @BindView(a = R.id.gold_btn)
    FrameLayout gold_btn;
    @BindView(a = R.id.silver_btn)
    FrameLayout silver_btn;
    @BindView(a = R.id.go_to_task)
    FrameLayout go_to_task;
    @BindView(a = R.id.wallet_container)
    ScrollView wallet_container;
    @BindView(a = R.id.my_action_bar)
    MyActionBar my_action_bar;
    @BindView(a = R.id.user_coins)
    TextView user_coins;
    @BindView(a = R.id.yue_container)
    LinearLayout yue_container;
    @BindView(a = R.id.user_money)
    TextView user_money;
    @BindView(a = R.id.yinbi_container)
    LinearLayout yinbi_container;
    @BindView(a = R.id.user_yinbi)
    TextView user_yinbi;
    @BindView(a = R.id.recharge_coins)
    MenuItemLineButton recharge_coins;
    @BindView(a = R.id.exchange_coins)
    MenuItemLineButton exchange_coins;
    @BindView(a = R.id.cash_money)
    MenuItemLineButton cash_money;
    @BindView(a = R.id.list_alipay)
    MenuItemLineButton list_alipay;

    private WalletPresenter walletPresenter;
    private int uid;
    private double cash = 0;
    private ZFBEntity zfbEntity;
    private ArrayList<WalletCashEntity> cashList;
    private MyOtherDialog bindDialog;
    private MyOtherDialog commitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this, "#8B68F2");
        setContentView(R.layout.activity_wallet);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        walletPresenter = new WalletPresenter();
        walletPresenter.attachView(this, this);
        uid = Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid());
        selectTab(gold_btn);
        initData();
    }

    private void initData() {
        // The balances are read in onResume, which follows at once.
        walletPresenter.getMinCashMoney();
        walletPresenter.getZFBEntity(uid);
        walletPresenter.getIncome(uid);
    }

    /**
     * 金币、余额、银币三个标签：金币下显示充值与兑换，余额下显示提现，银币下都不显示
     */
    private void selectTab(View tab) {
        gold_btn.setAlpha(tab == gold_btn ? 1f : 0.5f);
        money_btn.setAlpha(tab == money_btn ? 1f : 0.5f);
        silver_btn.setAlpha(tab == silver_btn ? 1f : 0.5f);
        wallet_buy_coin.setVisibility(tab == gold_btn ? View.VISIBLE : View.GONE);
        wallet_cash_commit.setVisibility(tab == money_btn ? View.VISIBLE : View.GONE);
    }

    @OnClick(a = {R.id.wallet_buy_coin, R.id.tv_apply_cash, R.id.tv_coin_to_money, R.id.network_error, R.id.money_btn,
            R.id.gold_btn, R.id.silver_btn, R.id.go_to_task, R.id.recharge_coins, R.id.exchange_coins, R.id.cash_money,
            R.id.list_alipay, R.id.check_apply_cash_list, R.id.wallet_info})
    public void simpleOnClick(View view) {
        switch (view.getId()) {
            case R.id.wallet_buy_coin:
            case R.id.recharge_coins:
                PublicFunction.getIstance().eventAdd("钱包点击充值", "", Constant.EVENT_GROUP.USER_PAY.toString());
                MyActivityUtils.startActivity(this, BuyCoinActivity.class);
                break;
            case R.id.tv_coin_to_money:
            case R.id.exchange_coins:
                // CoinToMoneyActivity reads the account from the "zfbEntity" bundle, which must be
                // present even when no account is bound yet.
                Bundle bundle = new Bundle();
                bundle.putSerializable("zfbEntity", zfbEntity);
                Intent intent = new Intent(this, CoinToMoneyActivity.class);
                intent.putExtra("zfbEntity", bundle);
                startActivity(intent);
                break;
            case R.id.tv_apply_cash:
            case R.id.cash_money:
                if (zfbEntity == null) {
                    showMessageTips("请先绑定支付宝帐号");
                    showBindDialog();
                } else {
                    // The withdrawal screen takes its data from this shared entity.
                    RuntimeVariableUtils.getInstace().balanceWithdrawalEntity = new BalanceWithdrawalEntity(zfbEntity, cash, cashList);
                    MyActivityUtils.startActivity(this, BalanceWithdrawalActivity.class);
                }
                break;
            case R.id.list_alipay:
                showBindDialog();
                break;
            case R.id.check_apply_cash_list:
                MyActivityUtils.startActivity(this, WalletApplyCashListActivity.class);
                break;
            case R.id.go_to_task:
                MyActivityUtils.startActivity(this, TaskActivity.class);
                break;
            case R.id.wallet_info:
                DialogUtils.getInstance().showNoticeDialog(this, "钱包说明",
                        "金币用于聊天、送礼等消费，可兑换为余额（20金币兑1元）；余额满" + RuntimeVariableUtils.getInstace().minCashMoney
                                + "元可提现到绑定的支付宝帐号；银币通过签到和任务获得。", data -> {
                        });
                break;
            case R.id.gold_btn:
            case R.id.money_btn:
            case R.id.silver_btn:
                selectTab(view);
                break;
            case R.id.network_error:
                network_error.setVisibility(View.GONE);
                wallet_container.setVisibility(View.VISIBLE);
                initData();
                walletPresenter.getWalletInfo(uid);
                break;
            default:
                break;
        }
    }

    @Override
    public void setBindAccount(String alipayAccount, ZFBEntity zfbEntity) {
        // The presenter passes the entity only when it comes from the server; after a bind or
        // change it passes null and reloads, so a null here keeps the entity already known.
        if (zfbEntity != null || "未绑定".equals(alipayAccount)) {
            this.zfbEntity = zfbEntity;
        }
        alipay_account.setText(alipayAccount);
        list_alipay.setMenuDescribe(alipayAccount);
    }

    @Override
    public void setIncom(UserIncomeEntity data) {
        ((TextView) findViewById(R.id.wallet_income)).setText("今日收入" + data.getTodayIncome() + "元，累计收入" + data.getTotalIncome() + "元");
    }

    @Override
    public void setClock(boolean clock) {
    }

    @Override
    public void setCoin(Double coinbalance) {
        String coin = coinbalance == null ? "0" : String.valueOf(coinbalance.intValue());
        myCoin.setText(coin);
        user_coins.setText(coin);
        if (coinbalance != null) {
            UserLoginUtils.getInstance().userInfoEntity.setWalletIcon(coinbalance.intValue());
        }
    }

    @Override
    public void setCashList(ArrayList<WalletCashEntity> walletCashEntityList) {
        cashList = walletCashEntityList;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void showNoNetWorkPage() {
        wallet_container.setVisibility(View.GONE);
        network_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void cleanApplyCash() {
        cashList = null;
    }

    @Override
    public void setSilver(Integer husky) {
        String silver = husky == null ? "0" : String.valueOf(husky);
        wallet_silver.setText(silver);
        user_yinbi.setText(silver);
    }

    @Override
    public void setCash(double cashd) {
        cash = cashd;
        String money = cashd == 0 ? "0" : String.valueOf(cashd);
        myMoney.setText(money);
        user_money.setText(money);
        UserLoginUtils.getInstance().userInfoEntity.setWalletMoney(cashd);
    }

    /**
     * 绑定或修改支付宝帐号：已绑定时走修改接口
     */
    @Override
    public void showBindDialog() {
        bindDialog = new MyOtherDialog(this, R.layout.bind_alipay_dialog, R.id.bind_alipay_close, null);
        bindDialog.show();
        Window window = bindDialog.getWindow();
        EditText account = window.findViewById(R.id.bind_alipay_account);
        EditText name = window.findViewById(R.id.bind_alipay_name);
        if (zfbEntity != null) {
            account.setText(zfbEntity.getZfbcount());
            name.setText(zfbEntity.getZfbname());
        }
        window.findViewById(R.id.bind_alipay_commit).setOnClickListener(v -> {
            if (zfbEntity == null) {
                walletPresenter.postBindAccount(Constant.postBindAccount, uid, account.getText().toString().trim(), name.getText().toString().trim());
            } else {
                walletPresenter.changeBindAccount(Constant.changeBindAccount, uid, account.getText().toString().trim(), name.getText().toString().trim());
            }
        });
    }

    @Override
    public void cancelBindDialog() {
        if (bindDialog != null) {
            bindDialog.cancel();
            bindDialog = null;
        }
    }

    @Override
    public void showCommitDialog(int cashMoney) {
        commitDialog = new MyOtherDialog(this, R.layout.alipay_cash_dailog, 0, null);
        commitDialog.setCanceledOnTouchOutside(false);
        commitDialog.show();
        Window window = commitDialog.getWindow();
        ((TextView) window.findViewById(R.id.alipay_dailog_cash)).setText("￥" + cashMoney + "元");
        ((TextView) window.findViewById(R.id.alipay_dailog_account)).setText(zfbEntity == null ? "" : zfbEntity.getZfbcount());
        window.findViewById(R.id.alipay_dailog_commit).setOnClickListener(v -> {
            commitDialog.cancel();
            cleanApplyCash();
            PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.ReflashPersonInfo");
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
        // Balances change on the recharge, exchange and withdrawal screens, so they are read
        // each time the wallet comes to the front.
        walletPresenter.getWalletInfo(uid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        walletPresenter.detachView();
        PublicFunction.getIstance().sendBordCast(this, "com.caltenex.strangerchat.ReflashPersonInfo");
    }
}
