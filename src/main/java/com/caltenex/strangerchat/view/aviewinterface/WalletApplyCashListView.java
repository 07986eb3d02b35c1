package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.WalletCashEntity;

import java.util.List;

/**
 * Adds a WalletCashEntity list setter, two error signals, a list-type switch and a finish request
 * to BaseView.
 */
public interface WalletApplyCashListView extends BaseView {
    void setCashList(List<WalletCashEntity> walletCashEntityList);

    void showNoNetWork();

    void showServerError();

    /**
     * The list type is an int whose allowed values are not defined by this interface.
     */
    void changeListType(int listType);

    void finishActivity();
}
