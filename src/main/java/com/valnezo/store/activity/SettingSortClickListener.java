/*
 * Sort button handler on the package list screen. It records the sort-click statistic first, then
 * opens the sorting screen with an explicit intent without finishing the current screen.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents;

class SettingSortClickListener implements View.OnClickListener {
	final DTStorePackageSettingActivity activity;

	SettingSortClickListener(DTStorePackageSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShopStatistics.openPackage(StatEvents.EventName.clickSortOnMyEmojisPage
				.toString());

		Intent intent = new Intent();
		intent.setClass(activity, DTStorePackageSortingActivity.class);
		activity.startActivity(intent);
	}
}
