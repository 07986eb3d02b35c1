/*
 * Done button on the sorting screen. While the progress dialog is showing, it saves the adapter's
 * order to the package manager only if a drag has moved something, then dismisses the dialog and
 * goes back.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;

class SortingDoneClickListener implements View.OnClickListener {
	final DTStorePackageSortingActivity activity;

	SortingDoneClickListener(DTStorePackageSortingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.show();
		if (activity.modified) {
			EmojiPackageManager.getInstance().setPackages(activity.adapter.getPackages());
		}
		activity.progressDialog.dismiss();
		activity.onBackPressed();
	}
}
