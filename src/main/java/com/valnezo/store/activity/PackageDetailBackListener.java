/*
 * Back button on the package detail screen: it performs the normal back navigation, then sends the
 * back-click statistics event through ShopStatistics.openPackage.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents;

class PackageDetailBackListener implements View.OnClickListener {

    final DTStorePackageDetailActivity activity;

    PackageDetailBackListener(DTStorePackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        ShopStatistics.openPackage(StatEvents.EventName.clickBackOnPackageDetailPage.toString());
    }
}
