/*
 * When run, it collects the activity's downloaded GUIDs and hands them to the activity's handler
 * in a message whose what code the handler must check for.
 */
package com.valnezo.store.activity;

import android.os.Message;

class AuthorHomepageLoadTask implements Runnable {
	final DTStoreAuthorHomepageActivity activity;

	AuthorHomepageLoadTask(DTStoreAuthorHomepageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.obj = activity.getDownloadedGuids();
		msg.what = 74502;
		activity.handler.sendMessage(msg);
	}
}
