/*
 * When run, sends the open_suc analytics event for a shop banner, with the stored event ID and
 * target URL and null in the fourth position.
 */
package com.valnezo.store.activity;

import com.valnezo.sdk.Analytics;

class OpenSuccessReportTask implements Runnable {
	final DTStorePackageListActivity activity;
	final String eventId;
	final String targetUrl;

	OpenSuccessReportTask(DTStorePackageListActivity activity, String eventId, String targetUrl) {
		this.activity = activity;
		this.eventId = eventId;
		this.targetUrl = targetUrl;
	}

	@Override
	public void run() {
		Analytics.reportEvent(eventId, "open_suc", "shop_banner", null, targetUrl);
	}
}
