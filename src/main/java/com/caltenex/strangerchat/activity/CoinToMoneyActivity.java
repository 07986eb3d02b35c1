/*
 * Lets the user turn wallet coins into money. On creation it asks CoinToMoneyPresenter for wallet
 * info, and the presenter answers through the CoinToMoneyView methods setCoin, showNonetwork and
 * closeActivity. A commit click checks the typed amount against the last balance from setCoin and,
 * if it passes, hands it to showExchangeCommit. coinToMoney later sends that stored amount
 * together with the account details from the launching intent. mCoin and exchangeCoin carry state
 * between these callbacks.
 */
package com.caltenex.strangerchat.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.entity.ZFBEntity;
import com.caltenex.strangerchat.presenter.CoinToMoneyPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.CoinToMoneyView;

import java.text.DecimalFormat;

public class CoinToMoneyActivity extends MvpBaseFragmentActivity implements CoinToMoneyView {

    @BindView(a = R.id.coin_num)
    TextView coin_num;

    @BindView(a = R.id.can_exchange_money_num)
    TextView can_exchange_money_num;

    @BindView(a = R.id.exchange_coin_num)
    EditText exchange_coin_num;

    @BindView(a = R.id.wallet_coin_status_bar)
    FrameLayout wallet_coin_status_bar;

    @BindView(a = R.id.network_error)
    FrameLayout network_error;

    private CoinToMoneyPresenter coinToMoneyPresenter;
    /**
     * Last balance from setCoin; it stays null until the presenter first reports.
     */
    private Double mCoin;
    /**
     * Formats to at most two decimals with no trailing zeros, e.g. 1.75 or 5.
     */
    DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Amount that passed the checks in simpleOnclick, kept so coinToMoney can send it later.
     */
    private long exchangeCoin;
    private ZFBEntity zfbEntity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this,"#EE5F89");
        setContentView(R.layout.activity_coin_to_money);
        ButterKnife.a(this);
        // Set here and again in onResume, so the static field points at this screen whenever it
        // comes to the front.
        MyActivityUtils.topStackActivity = this;
        coinToMoneyPresenter = new CoinToMoneyPresenter();
        // attachView must come before initView, which calls the presenter straight away.
        coinToMoneyPresenter.attachView(this,this);
        initView();
    }

    private void initView() {
        // The uid string must parse as an int, or a NumberFormatException is thrown.
        coinToMoneyPresenter.getWalletInfo(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()));
        // The launching intent must carry a bundle extra named "zfbEntity". The object stored
        // inside may be null, a case coinToMoney handles.
        zfbEntity = (ZFBEntity) getIntent().getBundleExtra("zfbEntity").get("zfbEntity");
    }

    /**
     * 设置金币数目
     *
     * @param coin
     */
    @Override
    public void setCoin(Double coin,Double walletMoney) {
        // coin is unboxed here, so it must not be null. A zero balance shows zeros and leaves the
        // cached user info untouched.
        if (coin == 0) {
            coin_num.setText("0");
            can_exchange_money_num.setText("可兑换约0元");
            mCoin = 0.0;
        } else {
            coin_num.setText(coin + "");
            // Twenty coins make one unit of money: 35 coins shows about 1.75 and 100 shows 5.
            can_exchange_money_num.setText("可兑换约" + df.format(coin / 20) + "元");
            mCoin = coin;
            // The cached user info changes only when the balance differs. The stored icon count
            // truncates, so 35.9 becomes 35.
            if(mCoin != UserLoginUtils.getInstance().userInfoEntity.getWalletIcon().doubleValue()){
                UserLoginUtils.getInstance().userInfoEntity.setWalletIcon(mCoin.intValue());
                UserLoginUtils.getInstance().userInfoEntity.setWalletMoney(walletMoney);
            }
        }
    }

    /**
     * 兑换金币
     */
    @Override
    public void coinToMoney() {
        // Sends the amount saved by the last valid commit click; if there was none it is still 0.
        // With no account details, empty strings go to the presenter.
        if (zfbEntity != null)
            coinToMoneyPresenter.ExchangeCoin(exchangeCoin, zfbEntity.getZfbcount(), zfbEntity.getZfbname());
        else
            coinToMoneyPresenter.ExchangeCoin(exchangeCoin, "", "");
    }

    /**
     * 关闭当前界面
     *
     */
    @Override
    public void closeActivity() {
        this.finish();
    }
    @Override
    public void showNonetwork(){
        network_error.setVisibility(View.VISIBLE);
    }
    
    @OnClick(a = {R.id.coin_to_money_commit,R.id.wallet_coin_close,R.id.network_error})
    public void simpleOnclick(View view){
        switch (view.getId()){
            case R.id.coin_to_money_commit:
                try {
                    PublicFunction.getIstance().eventAdd("立即兑换按钮点击","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    //是否在打电话
                    if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                        // During a call the exchange is refused before the amount is read, though
                        // the click event above has already been recorded.
                        showMessageTips("您当前正在通话，无法进行操作");
                        return;
                    }
                    // Empty text short-circuits before parseInt. Non-numeric or oversized input
                    // throws NumberFormatException, which the catch below absorbs, so nothing is
                    // sent.
                    if (!(exchange_coin_num.getText().toString().equals("") || Integer.parseInt(exchange_coin_num.getText().toString()) == 0)) {
                        exchangeCoin = Integer.parseInt(exchange_coin_num.getText().toString());
                        // Amounts above the balance are rejected first, then amounts that are not
                        // multiples of 20. With 100 coins, 60 passes, 50 fails the multiple check
                        // and 120 fails the balance check.
                        if (exchangeCoin > mCoin) {
                            showMessageTips("可兑换金币数不足");
                            break;
                        } else if (exchangeCoin%20 !=0){
                            showMessageTips("请输入20的整数倍");
                            break;
                        }else {
                            // Only amounts that pass every check reach the presenter; the exchange
                            // itself does not start here.
                            coinToMoneyPresenter.showExchangeCommit(exchangeCoin);
                        }
                    } else {
                        showMessageTips("请输入要兑换的金币数");
                        break;
                    }
                }catch (Exception e){
                    // Any exception during the checks is passed to af.e as text, and the user is
                    // shown no tip.
                    af.e(e.toString());
                }

                break;
            case R.id.wallet_coin_close:
                finish();
                break;
            case R.id.network_error:
                // Retrying hides the error overlay and reruns initView, which requests wallet info
                // again and rereads the intent extra.
                network_error.setVisibility(View.GONE);
                initView();
                break;
        }
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the system dimension is missing, so result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The refresh broadcast goes out on every destroy, whether or not an exchange took place.
        PublicFunction.getIstance().sendBordCast(this,"com.caltenex.strangerchat.ReflashPersonInfo");
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

}
