/*
 * Back button on the package list screen: it goes back through the activity's normal back
 * handling, then logs the back-click event named for the My Emojis page.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents;

class SettingBackClickListener implements View.OnClickListener {
	final DTStorePackageSettingActivity activity;

	SettingBackClickListener(DTStorePackageSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		ShopStatistics.openPackage(StatEvents.EventName.clickBackOnMyEmojisPage
				.toString());
	}
}
