/*
 * Opens the package settings screen from the shop page through the activity's showActivity helper.
 * It then queues a count of the settings-button event through ShopStatistics.openPackage, which
 * runs later on its handler.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents.EventName;

class SettingButtonClickListener implements View.OnClickListener {
    final DTStorePackageListActivity activity;

    SettingButtonClickListener(final DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showActivity(activity, new Intent(activity, DTStorePackageSettingActivity.class));
        ShopStatistics.openPackage(
                EventName.clickSettingButtonOnShopPage.toString());
    }
}
