package com.caltenex.strangerchat.activity;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.base.MvpBaseFragmentActivity;
import com.caltenex.strangerchat.customview.MyActionBar;
import com.caltenex.strangerchat.utils.MyActivityUtils;
import com.caltenex.strangerchat.utils.MyToast;

/**
 * 网页页面：打开调用方以"TAG"传入的地址，标题取网页标题
 */
public class WebViewActivity extends MvpBaseFragmentActivity {

    MyActionBar my_action_bar;
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        MyActivityUtils.topStackActivity = this;
        my_action_bar = (MyActionBar) findViewById(R.id.my_action_bar);
        web_view = (WebView) findViewById(R.id.web_view);

        String url = getIntent().getStringExtra("TAG");
        // A missing or empty address has nothing to show, so the page closes at once.
        if (url == null || url.equals("")) {
            MyToast.showShortMsg("数据异常");
            finish();
            return;
        }
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        // Links open inside this page instead of the system browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                my_action_bar.setTitle(title);
            }
        });
        // Back on the action bar walks the page history first, like the system back key.
        my_action_bar.setLeftIconClick(v -> onBackPressed());
        web_view.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyActivityUtils.topStackActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (web_view != null) {
            web_view.destroy();
        }
        super.onDestroy();
    }
}
