/*
 * Shows a promotion web page as a TitleBar above a WebView that fills the rest of the screen, with
 * the URL, promotion guid and root id taken from the launching intent. PageWebViewClient handles
 * navigation and reports the result through the shared pageError flag, and PageCloseListener
 * tracks the close and then finishes the activity. The WebView is paused, resumed and destroyed
 * along with the activity. When the activity finishes, the WebPagePopup registered under the
 * intent's layer key is closed.
 */
package com.valnezo.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.util.ViewIdUtils;
import com.valnezo.sdk.popup.WebPagePopup;
import com.valnezo.sdk.widget.player.TitleBar;

import java.lang.ref.WeakReference;

/**
 * A class to render WebView.
 */
public class DTWebViewActivity extends Activity {

    private WebView webView;
    private RelativeLayout rootLayout;
    TitleBar titleBar;

    /**
     * Set by PageWebViewClient when the initial URL fails to load; once true, it stops
     * onPageFinished from tracking open_suc.
     */
    boolean pageError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String url = getIntent().getStringExtra("url");

        final String promotionGuid = getIntent().getStringExtra("promotion_guid");

        final String promotionRootId = getIntent().getStringExtra("promotion_root_id");

        rootLayout = new RelativeLayout(this);
        titleBar = new TitleBar(this, Analytics.getConfig());

        // The WebView's BELOW rule refers to this id, so the id is set on the title bar before the
        // layout params are built.
        int titleBarId = ViewIdUtils.generateViewId();
        titleBar.setId(titleBarId);
        rootLayout.addView(titleBar);

        titleBar.closeButton.setOnClickListener(new PageCloseListener(this, promotionGuid, promotionRootId));

        webView = new WebView(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        layoutParams.addRule(RelativeLayout.BELOW, titleBarId);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webView.setLayoutParams(layoutParams);

        webView.setWebViewClient(new PageWebViewClient(this, promotionGuid, promotionRootId, url));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setLoadWithOverviewMode(false);

        rootLayout.addView(webView);

        setContentView(rootLayout);

        // Support http(s) only
        if (url != null && url.matches("^https?://.*")) {
            // The pattern is case-sensitive and must match the whole string, so a null, empty or
            // non-http URL, or one with an upper-case scheme, leaves the WebView blank.
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        // pauseTimers acts on all WebViews in the process, so it must stay paired with
        // resumeTimers in onResume.
        webView.pauseTimers();
        super.onPause();
        if (isFinishing()) {
            // A missing extra gives 0, which means no popup was registered, so nothing is closed.
            final long webLayer = getIntent().getLongExtra("web_page_layer_key", 0L);
            if (webLayer != 0L) {
                WeakReference<WebPagePopup> value = WebPagePopup.webLayers.get(webLayer);
                if (value != null) {
                    // The registry holds weak references; if the popup has already been collected,
                    // there is nothing to close.
                    final WebPagePopup placeholder = value.get();
                    if (placeholder != null) {
                        Analytics.closeLayer(placeholder);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {

        webView.destroy();
        super.onDestroy();
    }
}
