/*
 * Holds either a number or an InnerPackageInfo; the constructor used decides which field is set,
 * and the other stays null.
 */
package com.valnezo.store.result;

import com.valnezo.core.ad.model.InnerPackageInfo;

public class ShopPackageItem {
    public final Integer number;
    public final InnerPackageInfo item;

    public ShopPackageItem(Integer number) {
        this.number = number;
        this.item = null;
    }

    public ShopPackageItem(InnerPackageInfo item) {
        this.number = null;
        this.item = item;
    }
}
