package com.ixdetec.bqmmsdk.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page's progress while a package page loads in the detail view, and the error area
 * when it cannot be loaded.
 */
class PackageWebViewClient extends WebViewClient {

    final PackageDetailView detailView;

    PackageWebViewClient(PackageDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        detailView.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        detailView.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        detailView.progressBar.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        detailView.errorContainer.setVisibility(View.VISIBLE);
    }
}
