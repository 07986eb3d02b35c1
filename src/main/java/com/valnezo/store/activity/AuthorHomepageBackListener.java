/*
 * Handles the back tap on the author homepage. It runs the activity's normal back handling first,
 * then records a back-click statistic under the package-detail-page event name.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents;

class AuthorHomepageBackListener implements View.OnClickListener {
	final DTStoreAuthorHomepageActivity activity;

	AuthorHomepageBackListener(DTStoreAuthorHomepageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
		ShopStatistics.openPackage(StatEvents.EventName.clickBackOnPackageDetailPage
				.toString());
	}
}
