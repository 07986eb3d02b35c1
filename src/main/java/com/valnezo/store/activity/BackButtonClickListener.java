/*
 * Handles the shop page back button. It performs the activity's back navigation first, then queues
 * a count of the back-button event on the ShopStatistics handler, so reporting only enqueues work.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents.EventName;

class BackButtonClickListener implements View.OnClickListener {
    final DTStorePackageListActivity activity;

    BackButtonClickListener(final DTStorePackageListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        ShopStatistics.openPackage(
                EventName.clickBackButtonOnShopPage.toString());
    }
}
