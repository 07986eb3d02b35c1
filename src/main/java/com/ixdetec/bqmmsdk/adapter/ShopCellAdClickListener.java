/*
 * Click handler for an ad cell in the shop list that passes the cell's action to the link handler,
 * tagged with the cell id; a cell with no action does nothing.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.app.Activity;
import android.view.View;

import com.valnezo.api.internal.data.AdItemInfo;
import com.valnezo.sdk.open.LinkHandler;

class ShopCellAdClickListener implements View.OnClickListener {
    final PackageExpandableAdapter adapter;
    final AdItemInfo cell;
    final String cellId;

    ShopCellAdClickListener(PackageExpandableAdapter adapter, AdItemInfo cell, String cellId) {
        this.adapter = adapter;
        this.cell = cell;
        this.cellId = cellId;
    }

    @Override
    public void onClick(View v) {
        if (cell.action != null) {
            // The adapter's context is cast to Activity, so this throws if the list was built with
            // some other context.
            LinkHandler.handleAction((Activity) adapter.context,
                    cell.action, cell.id, "shop_cell_adclick", null, cellId);
        }
    }
}
