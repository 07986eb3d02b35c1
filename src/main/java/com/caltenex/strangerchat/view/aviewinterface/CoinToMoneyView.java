package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;

/**
 * Adds a no-network signal, a two-value coin setter, a close request and a conversion signal to
 * BaseView.
 */
public interface CoinToMoneyView extends BaseView {
    void showNonetwork();

    /**
     * Both arguments are boxed Double values, so either one may be null, and an implementation
     * that does arithmetic on them must check for it.
     */
    void setCoin(Double coin, Double youHA);

    void closeActivity();

    void coinToMoney();
}
