package com.valnezo.store.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a long press on an item of the package detail grid: it logs the click for that position
 * and lets the adapter react to the long press.
 */
class PackageItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final DTStorePackageDetailActivity activity;

    PackageItemLongClickListener(DTStorePackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View longClickedView, int position, long id) {
        activity.logEmojiClick(longClickedView, position);
        activity.adapter.onItemLongPressed(position);
        // Returning true consumes the event, so no ordinary item click follows the long press.
        return true;
    }
}
