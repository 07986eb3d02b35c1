/*
 * Retries loading the package list: it puts the empty layout into state 2, calls loadAll on the
 * activity, then hides the failure layout.
 */
package com.valnezo.store.activity;

import android.view.View;

class PackageListRetryClickListener implements View.OnClickListener {
    final DTStorePackageListActivity activity;

    PackageListRetryClickListener(final DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.emptyLayout.setState(2);
        activity.loadAll();
        activity.failedLoadLayout.setVisibility(View.GONE);
    }
}
