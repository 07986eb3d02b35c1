/*
 * Back on the sorting screen only calls the activity's back handling; unlike the done button, it
 * does not itself save the adapter's order.
 */
package com.valnezo.store.activity;

import android.view.View;

class SortingBackClickListener implements View.OnClickListener {
	final DTStorePackageSortingActivity activity;

	SortingBackClickListener(DTStorePackageSortingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
