/*
 * Retry button handler: it hides the failure layout first, then reloads the terms page, which
 * shows the empty view again until loading finishes.
 */
package com.valnezo.store.activity;

import android.view.View;

class DeclarationRetryClickListener implements View.OnClickListener {
	final DTStoreServiceDeclarationActivity activity;

	DeclarationRetryClickListener(DTStoreServiceDeclarationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.failedLayout.setVisibility(View.GONE);
		activity.loadTermsPage();
	}
}
