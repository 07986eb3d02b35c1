package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.UserIncomeEntity;
import com.caltenex.strangerchat.entity.WalletCashEntity;
import com.caltenex.strangerchat.entity.ZFBEntity;

import java.util.ArrayList;

/**
 * Adds wallet members to BaseView: an account and ZFBEntity binding, a UserIncomeEntity income, a
 * lock flag, a coin balance, a cash list, a silver count, a cash amount, bind and commit dialogs
 * and cleanup signals. The numeric setters mix types: setCoin takes a boxed Double, setSilver a
 * boxed Integer, setCash a primitive double and showCommitDialog a primitive int.
 */
public interface WalletView extends BaseView {
    void setBindAccount(String alipayAccount, ZFBEntity zfbEntity);

    void setIncom(UserIncomeEntity data);

    void setClock(boolean clock);

    /**
     * This is a boxed Double, so null must be handled before any arithmetic.
     */
    void setCoin(Double coinbalance);

    /**
     * This takes the concrete ArrayList type, unlike WalletApplyCashListView.setCashList, which
     * takes a List.
     */
    void setCashList(ArrayList<WalletCashEntity> walletCashEntityList);

    void closeActivity();

    void showNoNetWorkPage();

    void cleanApplyCash();

    /**
     * This is a boxed Integer, which can be null, while setCash takes a primitive double, which
     * cannot.
     */
    void setSilver(Integer husky);

    void setCash(double cashd);

    void showBindDialog();

    void cancelBindDialog();

    /**
     * The amount is an int, so any fractional part of a double cash value is lost before it gets
     * here.
     */
    void showCommitDialog(int cash);
}
