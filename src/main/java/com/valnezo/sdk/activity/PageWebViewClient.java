/*
 * Keeps http and https navigation inside the activity's WebView and hands every other scheme to
 * DeepLinkOpener, tracking it as page_openapp. It also puts the loaded page's title into the
 * activity's title bar and reports open_suc or open_fail. It shares the activity's pageError flag,
 * so a failure on the initial URL suppresses later success events.
 */
package com.valnezo.sdk.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.open.DeepLinkOpener;
import com.valnezo.sdk.open.LinkHandler;

/**
 * A {@link android.webkit.WebView} client that handles deep links and web pages.
 */
class PageWebViewClient extends WebViewClient {

    final DTWebViewActivity activity;
    final String promotionGuid;
    final String promotionRootId;
    /**
     * Holds the URL the activity first loads; only errors for this exact URL count as a page
     * failure.
     */
    final String failingUrl;

    PageWebViewClient(DTWebViewActivity activity, String promotionGuid, String promotionRootId, String failingUrl) {
        this.activity = activity;
        this.promotionGuid = promotionGuid;
        this.promotionRootId = promotionRootId;
        this.failingUrl = failingUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        if (url != null) {
            String scheme = url.getScheme();
            // A URL with no scheme is neither loaded nor opened, but the method still returns
            // true.
            if (scheme != null) {
                if (scheme.matches("^https?$")) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    // Open unknown link externally
                    DeepLinkOpener.openDeepLink(activity, request.getUrl().toString(), promotionGuid, promotionRootId);
                    LinkHandler.openTracked(promotionGuid, "page_openapp", null, promotionRootId);
                }
            }
        }
        // return true to tell the webview to stop loading the redirected link
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null) {
            if (url.matches("^https?://.*")) {
                view.loadUrl(url);
            } else {
                // Open non-http link externally
                DeepLinkOpener.openDeepLink(activity, url, promotionGuid, promotionRootId);
                LinkHandler.openTracked(promotionGuid, "page_openapp", null, promotionRootId);

            }
        }

        // return true to tell the webview to stop loading the redirected link
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.titleBar.titleText.setText(view.getTitle());
        super.onPageFinished(view, url);
        // open_suc is tracked for each finished page while pageError is false, and nothing here
        // resets the flag.
        if (!activity.pageError) {
            Analytics.trackPromotionEvent(promotionGuid, "open_suc", "page", null, promotionRootId);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        // TextUtils.equals tolerates nulls; errors for any URL other than the initial one, such as
        // one reached by later navigation, are ignored.
        if (TextUtils.equals(failingUrl, this.failingUrl)) {
            activity.pageError = true;
            Analytics.trackPromotionEvent(promotionGuid, "open_fail", "page", null, promotionRootId);
        }
    }
}
