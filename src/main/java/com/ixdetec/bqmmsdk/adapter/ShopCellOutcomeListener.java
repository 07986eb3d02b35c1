/*
 * Receives the result of opening a shop ad cell and reports open_suc or open_fail for it, keyed by
 * the cell's detail id and cell id; the error code and text are not sent.
 */
package com.ixdetec.bqmmsdk.adapter;

import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.visible.DTOutcomeListener;

class ShopCellOutcomeListener implements DTOutcomeListener {
    final PackageExpandableAdapter adapter;
    final InnerPackageInfo cell;
    final String cellId;

    ShopCellOutcomeListener(PackageExpandableAdapter adapter, InnerPackageInfo cell, String cellId) {
        this.adapter = adapter;
        this.cell = cell;
        this.cellId = cellId;
    }

    @Override
    public void onSuccess() {
        Analytics.report(cell.detail.id, "open_suc", "shop_cell", null, cellId);
    }

    @Override
    public void onFailure(int errCode, String errText) {
        Analytics.report(cell.detail.id, "open_fail", "shop_cell", null, cellId);
    }
}
