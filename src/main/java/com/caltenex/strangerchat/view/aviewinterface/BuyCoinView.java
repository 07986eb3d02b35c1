/*
 * Adds three members to BaseView: a coin balance setter, a CoinEntity list setter and a no-network
 * signal.
 */
package com.caltenex.strangerchat.view.aviewinterface;

import com.caltenex.strangerchat.base.BaseView;
import com.caltenex.strangerchat.entity.CoinEntity;

import java.util.List;

public interface BuyCoinView extends BaseView {
    /**
     * The coin is a boxed Double, so a caller may pass null, and unboxing it without a check would
     * throw NullPointerException.
     */
    void setCoin(Double coin);

    void setPrince(List<CoinEntity> coinEntities);

    void showNoNetwork();
}
