/*
 * Presenter for the wallet screen. It validates withdrawal and payout-account input, sends it
 * through WalletModel and maps each response onto WalletView. Balances, income, record lists and
 * the bound payout account are fetched by separate requests. Bind and change requests refetch the
 * account on success, so the view ends up showing server data. The isClock flag is shared by the
 * withdrawal dialog and applyCash: the commit button sets it to block repeat taps, and every early
 * return and every attached applyCash callback clears it.
 */
package com.caltenex.strangerchat.presenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.BaseCallBack;
import com.caltenex.strangerchat.base.BaseContextPresenter;
import com.caltenex.strangerchat.constant.Constant;
import com.caltenex.strangerchat.customview.MyOtherDialog;
import com.caltenex.strangerchat.entity.UserIncomeEntity;
import com.caltenex.strangerchat.entity.UserInfoEntity;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.entity.WalletEntity;
import com.caltenex.strangerchat.entity.ZFBEntity;
import com.caltenex.strangerchat.model.WalletModel;
import com.caltenex.strangerchat.utils.RuntimeVariableUtils;
import com.caltenex.strangerchat.utils.UserLoginUtils;
import com.caltenex.strangerchat.view.aviewinterface.WalletView;

import java.util.ArrayList;

public class WalletPresenter extends BaseContextPresenter<WalletView> {
    private WalletModel walletModel = new WalletModel();
    /**
     * Set to true when the withdrawal dialog's commit button accepts a tap, and cleared on each
     * validation failure and on each attached applyCash outcome. While it is true, further taps
     * are ignored.
     */
    private boolean isClock = false;

    /**
     * Checks the amount against RuntimeVariableUtils' minCashMoney before any request is made;
     * both sex branches run the same comparison and show the same tip. For example, with a minimum
     * of 100, money 50 shows the tip, clears isClock and returns without loading, while 120 goes
     * on to postApplyCash.
     */
    public void applyCash(long money, int uid, String zfbAccount, String zfbName, ArrayList<WalletCashEntity> mList){
        if (UserLoginUtils.getInstance().userInfoEntity.getSex().equals("男")) {
            if (money < RuntimeVariableUtils.getInstace().minCashMoney){
                getView().showMessageTips("最低提现金额为100元");
                isClock = false;
                return;
            }
        }else {
            if (money < RuntimeVariableUtils.getInstace().minCashMoney){
                getView().showMessageTips("最低提现金额为100元");
                isClock = false;
                return;
            }
        }
        getView().showLoading();
        if (mList!=null&&mList.size()!=0){

        }
        // The request URL comes from Constant.postApplyCash, and the model answers with the new
        // remaining balance as a Double.
        walletModel.postApplyCash(Constant.postApplyCash, uid, money, zfbAccount, zfbName, new BaseCallBack<Double>() {
            @Override
            public void onSuccess(Double newRemainder) {
                // On success the returned balance replaces walletMoney on the logged-in user's
                // info and is shown as cash. The commit dialog receives the requested amount cast
                // to int.
                if (isViewAttached()){
                    getView().hideLoading();
                    isClock = false;
                    getView().showCommitDialog((int) money);
                    UserLoginUtils.getInstance().userInfoEntity.setWalletMoney(newRemainder);
                    getView().setCash(newRemainder);
                }
            }

            @Override
            public void onFailure(String failContent) {
                // Both failure paths end the loading state, release isClock so the user can try
                // again, and show the message received from the model.
                if (isViewAttached()){
                    getView().hideLoading();
                    isClock = false;
                    getView().showMessageTips(failContent);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().hideLoading();
                    isClock = false;
                    getView().showMessageTips(error);
                }
            }
        });
    }

    /**
     * The request is only made while a view is attached. A null success payload is treated as a
     * server error instead of being passed to setIncom.
     */
    public void getIncome(int uid){
        if (isViewAttached()){
            getView().showLoading();
            walletModel.getIncome(uid, new BaseCallBack<UserIncomeEntity>() {
                @Override
                public void onSuccess(UserIncomeEntity datas) {
                    if (isViewAttached()){
                        getView().hideLoading();
                        if (datas!=null){
                            getView().setIncom(datas);
                        }else {
                            getView().showMessageTips("服务器错误");
                        }
                    }
                }

                @Override
                public void onFailure(String failContent) {
                    if (isViewAttached()){
                        getView().hideLoading();
                        getView().showMessageTips(failContent);
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(String error) {
                    if (isViewAttached()){
                        getView().hideLoading();
                        getView().showMessageTips(error);
                    }
                }
            });
        }
    }

    /**
     * Passes url, uid, keyid and applyTypenum unchanged to the model. A failure shows its message,
     * while a network error swaps in the no-network page.
     */
    public void getApplyCash(String url, int uid, int keyid, int applyTypenum){
        getView().showLoading();
        walletModel.getApplyCashList(url, uid, keyid, applyTypenum, new BaseCallBack<ArrayList<WalletCashEntity>>() {
            @Override
            public void onSuccess(ArrayList<WalletCashEntity> datas) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().setCashList(datas);
                }
            }


            @Override
            public void onFailure(String failContent) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(failContent);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showNoNetWorkPage();
                }
            }
        });
    }

    /**
     * A missing entity and an empty zfbcount both count as unbound, so the view gets the unbound
     * label with a null entity. Otherwise it gets the account string together with the entity.
     */
    public void getZFBEntity(int uid){
        getView().showLoading();
        walletModel.getZFBEntity(Constant.getAlipayEntity, uid, new BaseCallBack<ZFBEntity>() {
            @Override
            public void onSuccess(ZFBEntity datas) {
                getView().hideLoading();
                if (isViewAttached()){
                    if (datas==null||datas.getZfbcount().equals("")){
                        getView().setBindAccount("未绑定",null);
                    }else {
                        getView().setBindAccount(datas.getZfbcount(), datas);
                    }
                }
            }

            @Override
            public void onFailure(String failContent) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(failContent);
                    // A failed lookup shows its message and then still resets the display to the
                    // unbound label.
                    getView().setBindAccount("未绑定", null);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showNoNetWorkPage();
                }
            }
        });

    }

    /**
     * The account is checked before the name, so when both are empty only the account tip appears.
     * The request runs only when both are non-empty.
     */
    public void postBindAccount(String url, int uid, String account, String name){
        if (account==null||account.equals("")){
            getView().showMessageTips("支付宝帐号输入为空");
            return;
        }else if(name!=null&&!name.equals("")){
            getView().showLoading();
            walletModel.postBindAccount(url, uid, account, name, new BaseCallBack<Boolean>() {
                @Override
                public void onSuccess(Boolean datas) {
                    // On success the view shows the new account at once with a null entity.
                    // getZFBEntity then refetches it to supply the server's entity, and the bind
                    // dialog is closed.
                    getView().hideLoading();
                    getView().setBindAccount(account, null);
                    getView().showMessageTips("支付宝帐号设置成功");
                    getZFBEntity(uid);
                    getView().cancelBindDialog();
                }

                @Override
                public void onFailure(String failContent) {
                    getView().hideLoading();
                    getView().showMessageTips(failContent);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(String error) {
                    getView().hideLoading();
                    getView().showMessageTips(error);
                }
            });
        }else {
            getView().showMessageTips("支付宝姓名输入为空");
            return;
        }
    }

    /**
     * Checks run in the order uid, name, account, and each one returns after its own tip. Unlike
     * postBindAccount, a uid of 0 is rejected and the name is checked first.
     */
    public void changeBindAccount(String url, int uid, String account, String name){
        if (uid==0){
            getView().showMessageTips("当前数据错误,请重新登录后再试");
            return;
        }
        if (name==null||name.equals("")){
            getView().showMessageTips("输入姓名为空");
            return;
        }
        if (account==null||account.equals("")){
            getView().showMessageTips("输入帐号为空");
            return;
        }
        getView().showLoading();
        walletModel.changeBindAccount(url, uid, account, name, new BaseCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean datas) {
                getView().hideLoading();
                getView().setBindAccount(account, null);
                getView().showMessageTips("支付宝帐号修改成功");
                // The refetch uses the uid stored on the logged-in user's info, parsed from its
                // string form, rather than the uid argument.
                getZFBEntity(Integer.parseInt(UserLoginUtils.getInstance().userInfoEntity.getUid()));
                getView().cancelBindDialog();
            }

            @Override
            public void onFailure(String failContent) {
                getView().hideLoading();
                getView().showMessageTips(failContent);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                getView().hideLoading();
                getView().showMessageTips(error);
            }
        });

    }

    /**
     * Builds the withdrawal dialog from apply_cash_dialog and shows the bound account and the
     * available balance money. On commit it validates the typed amount, then cancels the dialog
     * and calls applyCash.
     */
    public void showApplyDialog(ZFBEntity zfbEntity, double money, ArrayList<WalletCashEntity> mList, UserInfoEntity userInfoEntity){
        MyOtherDialog myOtherDialog =  new MyOtherDialog(getContext(), R.layout.apply_cash_dialog, R.id.apply_dialog_close, null);
        myOtherDialog.show();
        Window window = myOtherDialog.getWindow();
        TextView alipay_account = window.findViewById(R.id.alipay_account);
        EditText apply_cash_num = window.findViewById(R.id.apply_cash_num);
        TextView apply_tips = window.findViewById(R.id.apply_tips);
        TextView apply_cash_commit = window.findViewById(R.id.apply_cash_commit);
        alipay_account.setText(zfbEntity.getZfbcount());
        apply_tips.setText("当前可提现余额"+money+"元");
        apply_cash_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field restores the balance tip; any text switches the tip to the fee
                // notice, whatever the amount.
                if (apply_cash_num.getText().toString().equals("")){
                    apply_tips.setText("当前可提现余额"+money+"元");
                }else {
                    apply_tips.setText("提现收取10%手续费");
                }
            }
        });
        apply_cash_commit.setOnClickListener(view -> {
            // isClock stays set from here until a validation check fails or applyCash finishes, so
            // a second tap while a request is pending does nothing.
            if (isClock){
                return;
            }else {
                isClock = true;
                if (apply_cash_num.getText().toString().equals("")){
                    getView().showMessageTips("您还未输入提现金额！");
                    isClock = false;
                    return;
                }else if (Integer.parseInt(apply_cash_num.getText().toString()) == 0){
                    getView().showMessageTips("请输入正确的金额！");
                    isClock = false;
                    return;
                }else {
                    // The text is parsed as an int, widened to long and then compared with the
                    // double balance. For example, with money 150.5, input 100 passes and goes to
                    // applyCash, while 200 shows the insufficient-balance tip and clears isClock.
                    long l = Integer.parseInt(apply_cash_num.getText().toString());
                    if (l>money){
                        getView().showMessageTips("您的余额不足！");
                        isClock = false;
                        return;
                    }else {
                        myOtherDialog.cancel();
                        applyCash(l,Integer.parseInt(userInfoEntity.getUid()), zfbEntity.getZfbcount(), zfbEntity.getZfbname(), mList);
                    }
                }
            }


        });
    }

    /**
     * Fills coin, cash and silver from one WalletEntity, with coin taking the entity's getIcon
     * value. No loading is shown here, though the failure callbacks still call hideLoading.
     */
    public void getWalletInfo(int uid){
        walletModel.getWalletInfo(uid, new BaseCallBack<WalletEntity>() {
            @Override
            public void onSuccess(WalletEntity datas) {
                if (isViewAttached()){
                    if (datas==null){
                        getView().showMessageTips("查询出错，请重新登录后再试");
                    }else {
                        getView().setCoin(datas.getIcon());
                        getView().setCash(datas.getMoney());
                        getView().setSilver(datas.getSilver());
                    }
                }
            }

            @Override
            public void onFailure(String failContent) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showMessageTips(failContent);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String error) {
                if (isViewAttached()){
                    getView().hideLoading();
                    getView().showNoNetWorkPage();
                }
            }
        });
    }

    /**
     * Only starts the model's fetch; nothing is returned or passed to the view here.
     */
    public void getMinCashMoney(){
        walletModel.getMinChasMoney();
    }
}
