/*
 * Close handler for a shop ad cell: it reports the close, then removes the cell's item from its
 * group and redraws the list.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;

import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.store.result.ShopPackageItem;
import com.valnezo.sdk.Analytics;

class ShopCellCloseClickListener implements View.OnClickListener {
    final PackageExpandableAdapter adapter;
    final InnerPackageInfo cell;
    final String cellId;
    final int position;
    final ShopPackageItem holder;

    ShopCellCloseClickListener(PackageExpandableAdapter adapter, InnerPackageInfo cell, String cellId,
                               int position, ShopPackageItem holder) {
        this.adapter = adapter;
        this.cell = cell;
        this.cellId = cellId;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Analytics.report(cell.detail.id, "close", "shop_cell", null, cellId);
        // The item is removed from the children entry at position, so position must be the entry
        // the holder was bound under.
        adapter.children.get(position).remove(holder);
        adapter.notifyDataSetChanged();
    }
}
