/*
 * Extends the activity's inner web client, bound to the given activity through activity.super(),
 * so that a finished page hides the empty view; link and error handling are inherited unchanged.
 */
package com.valnezo.store.activity;

import android.webkit.WebView;

class DeclarationPageFinishedClient extends DTStoreServiceDeclarationActivity.DeclarationWebViewClient {
	final DTStoreServiceDeclarationActivity activity;

	DeclarationPageFinishedClient(DTStoreServiceDeclarationActivity activity) {
		activity.super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.emptyView.hide();
	}
}
