/*
 * Makes the title bar's back button behave like the activity's back handling for the terms page,
 * without recording any statistic.
 */
package com.valnezo.store.activity;

import android.view.View;

class DeclarationBackClickListener implements View.OnClickListener {
	final DTStoreServiceDeclarationActivity activity;

	DeclarationBackClickListener(DTStoreServiceDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
