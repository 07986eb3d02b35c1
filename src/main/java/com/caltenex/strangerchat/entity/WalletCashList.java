/*
 * Wraps a list of WalletCashEntity items; the package-private field is null until set, and the
 * getter returns that same list.
 */
package com.caltenex.strangerchat.entity;

import java.util.ArrayList;

public class WalletCashList {
    ArrayList<WalletCashEntity> walletCashEntities;

    public ArrayList<WalletCashEntity> getWalletCashEntities() {
        return walletCashEntities;
    }

    public void setWalletCashEntities(ArrayList<WalletCashEntity> walletCashEntities) {
        this.walletCashEntities = walletCashEntities;
    }
}
