/*
 * Runs the withdrawal screen. It reads a prepared BalanceWithdrawalEntity from
 * RuntimeVariableUtils, shows its balance and account, checks the amount the user types and passes
 * a valid request to WalletPresenter.applyCash. The presenter reports back through the WalletView
 * callbacks, and only setCash, showCommitDialog and closeActivity do anything here. The entity
 * must be placed in RuntimeVariableUtils before this activity starts, or onCreate finishes it at
 * once. Both onCreate and onResume mark this activity as MyActivityUtils.topStackActivity.
 */
package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.af;
import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.BalanceWithdrawalEntity;
import com.caltenex.strangerchat.entity.UserIncomeEntity;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.entity.ZFBEntity;
import com.caltenex.strangerchat.presenter.WalletPresenter;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;
import com.caltenex.strangerchat.utils.PublicFunction;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.WalletView;

import java.util.ArrayList;

public class BalanceWithdrawalActivity extends MvpBaseFragmentActivity implements WalletView {
    @BindView(a = R.id.zhifubao_num)
    TextView zhifubao_num;
    @BindView(a = R.id.exchange_money_num)
    EditText exchange_money_num;
    @BindView(a = R.id.coin_to_money_commit)
    TextView coin_to_money_commit;
    @BindView(a = R.id.current_balance)
    TextView current_balance;

    WalletPresenter walletPresenter;

    /**
     * This is the same object reference held by RuntimeVariableUtils, so the setMoney calls in
     * setCash change the object stored there too.
     */
    BalanceWithdrawalEntity balanceWithdrawalEntity;

    /**
     * A new dialog is created on every showCommitDialog call, and the confirm listener cancels the
     * one held here at click time.
     */
    private MyOtherDialog commitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PublicFunction.getIstance().setStatusBarWhite(this,"#8B68F2");
        setContentView(R.layout.activity_balance_withdrawal);
        ButterKnife.a(this);
        MyActivityUtils.topStackActivity = this;
        walletPresenter = new WalletPresenter();
        walletPresenter.attachView(this,this);
        // Without a prepared entity there is nothing to show or submit, so the screen finishes.
        // With one, the balance is shown as a bare number, without the currency prefix that
        // setCash writes later.
        if(RuntimeVariableUtils.getInstace().balanceWithdrawalEntity != null){
            balanceWithdrawalEntity = RuntimeVariableUtils.getInstace().balanceWithdrawalEntity;
            current_balance.setText("" + balanceWithdrawalEntity.getMoney());
            zhifubao_num.setText("提现账号：" + balanceWithdrawalEntity.getZfbEntity().getZfbcount());
        }else{
            finish();
        }
    }

    @OnClick(a = {R.id.close,R.id.coin_to_money_commit})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.close:
                finish();
                break;
            case R.id.coin_to_money_commit:
                // The checks run in order and stop at the first that fails: a call in progress, an
                // empty field, a zero amount, then an amount above the balance. For example, with
                // a balance of 50, typing 80 fails the last check, while 30 goes on to applyCash.
                // Text that is not a whole number, or is outside the int range, makes
                // Integer.parseInt throw NumberFormatException, and the catch below then shows a
                // toast and finishes the screen.
                try {
                    PublicFunction.getIstance().eventAdd("提现页点击提现","", Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
                    if (RuntimeVariableUtils.getInstace().IsItOnThePhone) {
                        MyToast.showShortMsg("当前正在通话中，请结束后再试");
                    } else if (exchange_money_num.getText().toString().equals("")) {
                        showMessageTips("您还未输入提现金额！");
                    } else if (Integer.parseInt(exchange_money_num.getText().toString()) == 0) {
                        showMessageTips("请输入正确的金额！");
                    } else if (Integer.parseInt(exchange_money_num.getText().toString()) > balanceWithdrawalEntity.getMoney()) {
                        showMessageTips("您的余额不足！");
                    } else {
                        // The user id string is also parsed with Integer.parseInt, so a
                        // non-numeric uid also ends in the catch block.
                        walletPresenter.applyCash(Integer.parseInt(exchange_money_num.getText().toString()),
                                Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()),
                                balanceWithdrawalEntity.getZfbEntity().getZfbcount(),
                                balanceWithdrawalEntity.getZfbEntity().getZfbname(),balanceWithdrawalEntity.getTheCashList());
                    }
                }catch (Exception e){
                    af.e("提现出现问题" + e.toString());
                    MyToast.showShortMsg("提现失败，请稍候再试");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(walletPresenter != null){
            walletPresenter.detachView();
        }
        // The ReflashPersonInfo broadcast goes out on every destroy, including after a failed
        // withdrawal or a plain close.
        PublicFunction.getIstance().sendBordCast(this,"com.caltenex.strangerchat.ReflashPersonInfo");
    }

    @Override
    public void setIncom(UserIncomeEntity userincom) {

    }

    @Override
    public void setCoin(Double coin) {

    }

    @Override
    public void setSilver(Integer silver) {

    }

    @Override
    public void setClock(boolean isCLick) {

    }

    @Override
    public void setCash(double cash) {
        // A cash value of 0 gets its own text so the label reads "￥0" rather than the "￥0.0" that
        // concatenating a double would give. A value of 12.5, for example, reads "￥12.5". Both
        // branches update the entity's money, which is what the balance check in OnClick compares
        // against.
        if(cash == 0){
            current_balance.setText("￥0");
            balanceWithdrawalEntity.setMoney(0.0);
        }else{
            current_balance.setText("￥" + cash);
            balanceWithdrawalEntity.setMoney(cash);
        }

    }

    @Override
    public void setBindAccount(String Account, ZFBEntity zfbEntity) {

    }

    @Override
    public void showBindDialog() {

    }

    @Override
    public void cancelBindDialog() {

    }

    @Override
    public void cleanApplyCash() {

    }

    @Override
    public void showNoNetWorkPage() {

    }

    @Override
    public void setCashList(ArrayList<WalletCashEntity> list) {

    }

    @Override
    public void showCommitDialog(int cashMoney) {
        // Touching outside the dialog does not cancel it, so the confirm button is the way out.
        // The dialog shows the amount passed in and the account from the entity.
        commitDialog = new MyOtherDialog(this,R.layout.alipay_cash_dailog,0, null);
        commitDialog.setCanceledOnTouchOutside(false);
        commitDialog.show();
        Window window = commitDialog.getWindow();
        TextView alipay_dailog_cash = window.findViewById(R.id.alipay_dailog_cash);
        TextView alipay_dailog_account = window.findViewById(R.id.alipay_dailog_account);
        alipay_dailog_cash.setText("￥" + cashMoney + "元");
        alipay_dailog_account.setText(balanceWithdrawalEntity.getZfbEntity().getZfbcount());
        TextView alipay_dailog_commit = window.findViewById(R.id.alipay_dailog_commit);
        // On confirm, the ReflashPersonInfo broadcast is sent and the activity finishes. onDestroy
        // then sends the same broadcast again, so receivers get it twice on this path.
        alipay_dailog_commit.setOnClickListener((v)->{
            PublicFunction.getIstance().eventAdd("提现成功点击确定按钮","",Constant.EVENT_GROUP.DEFAULT_GROUP.toString());
            commitDialog.cancel();
            cleanApplyCash();
            PublicFunction.getIstance().sendBordCast(this,"com.caltenex.strangerchat.ReflashPersonInfo");
            closeActivity();
        });
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Setting this again on resume points topStackActivity back here after another activity
        // that set it hands control back.
        MyActivityUtils.topStackActivity = this;
    }
}
