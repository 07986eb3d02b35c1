/*
 * Shows the service terms page in a WebView. An empty-state layout is shown while the page loads,
 * and a failure layout offers a retry button. initWidget looks up the views through ID maps stored
 * in view tags, wires the back and retry listeners, and calls loadTermsPage. That method installs
 * a client that hides the empty view when a page finishes and shows the failure layout on a load
 * error; retry hides the failure layout and loads again.
 */
package com.valnezo.store.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.ui.KJActivity;
import com.ixdetec.bqmmsdk.errorview.EmptyLayout;
import com.ixdetec.bqmmsdk.errorview.FailedLoadLayout;
import com.ixdetec.bqmmsdk.manager.ApiConfig;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.DeclarationLayoutBuilder;

import java.util.Map;

public class DTStoreServiceDeclarationActivity extends KJActivity {
	
	private View rootView;
	private Map<String, Integer> viewIds;
	private TextView titleText;
	private LinearLayout backButton;
	FailedLoadLayout failedLayout;
	private WebView webView;
	EmptyLayout emptyView;
	
	@Override
	public void setRootView() {
		rootView = DeclarationLayoutBuilder.createDeclarationView(this);
		setContentView(rootView);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		
		// The root's tag maps layout names to IDs, and the title bar's own tag holds a second map
		// for its child views.
		this.viewIds = (Map<String, Integer>) rootView.getTag();
		Map<String, Integer> titlebar = (Map<String, Integer>) 
				findViewById(viewIds.get("declarationTitleView")).getTag();
		titleText = rootView.findViewById(titlebar.get("titleViewTextViewText"));
		titleText.setText(ResourceStrings.strings.serviceDeclarationTitle);
		backButton = rootView.findViewById(titlebar.get("titleViewButtonBack"));
		backButton.setClickable(true);
		this.backButton.setOnClickListener(new DeclarationBackClickListener(DTStoreServiceDeclarationActivity.this));
		
		this.failedLayout = rootView.findViewById(viewIds.get("declarationFailedlLoadLayout"));
		this.webView  = rootView.findViewById(viewIds.get("declarationWebView"));
		this.emptyView = rootView.findViewById(viewIds.get("declarationEmptyLayout"));
		
		this.failedLayout.button.setOnClickListener(new DeclarationRetryClickListener(DTStoreServiceDeclarationActivity.this));
		
		loadTermsPage();
	}
	
	/**
	 * Package-private and also called by the retry listener. It does nothing when the web view is
	 * absent. Otherwise it shows the empty view, which the client hides once a page finishes, and
	 * picks the English page only when the API token equals the string English.
	 */
	final void loadTermsPage() {
		if (this.webView != null) {
			// A fresh client is set on every load, including retries.
			this.webView.setWebViewClient(new DeclarationPageFinishedClient(DTStoreServiceDeclarationActivity.this));
			this.emptyView.setVisibility(View.VISIBLE);
			if("English".equals(ApiConfig.getApiToken())){
				this.webView.loadUrl("http://www.sdk-site.example/pages/sdk/term_en.html");
			}else{
				this.webView.loadUrl("http://www.sdk-site.example/pages/sdk/term.html");
			}
		}
	}

	/**
	 * Keeps followed links inside this web view. On an error it clears the page and shows the
	 * enclosing activity's failure layout, so each instance needs an enclosing activity.
	 */
	public class DeclarationWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Loading empty HTML makes sure the browser's own error page is not left showing
			// behind the failure layout.
			view.loadData("", "text/html", "UTF-8");
			failedLayout.setVisibility(View.VISIBLE);
		}
	}
}
