/*
 * Retry button of the package detail screen: it hides the header holder that PackageDetailCallback
 * shows on failure and asks the activity to reload the package.
 */
package com.valnezo.store.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final DTStorePackageDetailActivity activity;

    RetryClickListener(DTStorePackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.headerHolder.setVisibility(View.GONE);
        activity.refreshPackageInfo();
    }
}
