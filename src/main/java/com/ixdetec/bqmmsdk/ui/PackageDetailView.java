/*
 * Builds in code the package detail screen: a title bar, then a frame that stacks a relative
 * content layout under a WebView that starts hidden. The content layout holds an info area and a
 * centred loading view. The info area has a hidden download panel (icon, ellipsized title and
 * description, download button, spinner, divider and a badge) and an error strip with an image and
 * a message. Panels start GONE or are left to the caller to switch, using the public final fields
 * as handles. The WebView gets a PackageWebViewClient built with this view, and has JavaScript,
 * file access, database and DOM storage turned on.
 */
package com.ixdetec.bqmmsdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.resourceutil.ViewIdGenerator;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.view.LoadingView;

/**
 * 表情包详情视图类
 *
 */
public class PackageDetailView extends LinearLayout {

    /**
     * Title bar from LayoutFactory, added as the first child above the frame.
     */
    public final View header;
    /**
     * Added to the frame after the content layout, so when made VISIBLE it is drawn over that
     * content; it starts GONE.
     */
    public final WebView webView;
    /**
     * 错误区域
     */
    public final RelativeLayout errorContainer;
    /**
     * 图标
     */
    public final ImageView packageIcon;
    /**
     * 标题文字
     */
    public final TextView titleText;
    /**
     * 描述文字
     */
    public final TextView descriptionText;
    /**
     * 下载按钮
     */
    public final DownloadButton downloadButton;
    /**
     * 25 dp spinner centred in the bottom bar, in the same area as the icon, texts and download
     * button.
     */
    public final ProgressBar progressBar;
    /**
     * 下载区域
     */
    public final RelativeLayout downloadPanel;
    /**
     * 新标签
     */
    public final ImageView newBadge;
    /**
     * Holds the download panel and the error strip.
     */
    public final RelativeLayout infoContainer;
    /**
     * Row inside the download panel that holds the icon, texts, download button and spinner.
     */
    public final RelativeLayout bottomBar;
    /**
     * Centred in its own container, which is added to the content layout after the info area.
     */
    public final LoadingView loadingView;

    public PackageDetailView(Context context){
        super(context);
        setBackgroundColor(0xffffffff);
        setOrientation(LinearLayout.VERTICAL);

        header = LayoutFactory.createTitleBar(context);
        addView(header);

        // A FrameLayout stacks its children in the same space, which lets the WebView cover the
        // native content.
        FrameLayout layout = new FrameLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));

        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
        mainLayout.setPadding(DensityUtil2.dp2px(14), 0, DensityUtil2.dp2px(14), 0);

        infoContainer = new RelativeLayout(context);
        infoContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));

        downloadPanel = new RelativeLayout(context);
        // The generated id is set before any layout rule refers to this panel; the panel starts
        // GONE.
        downloadPanel.setId(ViewIdGenerator.generateId());
        downloadPanel.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
        downloadPanel.setVisibility(GONE);

        bottomBar = new RelativeLayout(context);
        bottomBar.setId(ViewIdGenerator.generateId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1,-2);
        // Pinned to the bottom of its parent, with 10 dp of padding above and below its content.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.setLayoutParams(params);
        bottomBar.setPadding(0,DensityUtil2.dp2px(10),0,DensityUtil2.dp2px(10));

        progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(25), DensityUtil2.dp2px(25));
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        params2.setMargins(0, DensityUtil2.dp2px(20), 0, DensityUtil2.dp2px(20));
        progressBar.setLayoutParams(params2);
        bottomBar.addView(progressBar);

        packageIcon = new ImageView(context);
        // The icon and the button get ids before the description column uses them in its RIGHT_OF
        // and LEFT_OF rules.
        packageIcon.setId(ViewIdGenerator.generateId());
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(55), DensityUtil2.dp2px(55));
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        params3.setMargins(0, DensityUtil2.dp2px(5), 0, DensityUtil2.dp2px(5));
        packageIcon.setLayoutParams(params3);
        bottomBar.addView(packageIcon);

        downloadButton = new DownloadButton(context);
        downloadButton.setId(ViewIdGenerator.generateId());
        downloadButton.setBackgroundDrawable(DrawableFactory.createFlatButtonDrawable(context));
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setPadding(0,0,0,0);
        downloadButton.setTextColor(0xff1ac6df);
        downloadButton.setDownloadingTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloading", 0xFFFFFFFF));

        downloadButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(65), DensityUtil2.dp2px(35));
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params4.addRule(RelativeLayout.CENTER_VERTICAL);

        downloadButton.setLayoutParams(params4);
        bottomBar.addView(downloadButton);

        LinearLayout descriptionLayout = new LinearLayout(context);
        descriptionLayout.setOrientation(LinearLayout.VERTICAL);
        // The params variable is reassigned to a new object, so the bottom bar keeps its own
        // params. The column sits between the icon and the button, with 2 dp before the button, so
        // its width ends at the button.
        params = new RelativeLayout.LayoutParams(-2,-2);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.RIGHT_OF, packageIcon.getId());
        params.addRule(RelativeLayout.LEFT_OF, downloadButton.getId());
        params.setMargins(0,0,DensityUtil2.dp2px(2), 0);
        descriptionLayout.setLayoutParams(params);

        titleText = new TextView(context);
        params3 = new RelativeLayout.LayoutParams(-2,-2);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        titleText.setLayoutParams(params3);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(0xff303030);
        // valueOf("END") yields TruncateAt.END; with single-line mode set, a long title is cut
        // with an ellipsis at its end.
        titleText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        titleText.setGravity(Gravity.START);
        titleText.setSingleLine(true);

        descriptionLayout.addView(titleText);

        descriptionText = new TextView(context);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(-2,-2);

        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descriptionText.setTextColor(0xffbcbcbc);
        descriptionText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        params5.addRule(RelativeLayout.CENTER_VERTICAL);
        // The description is limited to two lines and ellipsized at the end beyond that.
        descriptionText.setMaxLines(2);
        descriptionText.setGravity(Gravity.START);
        descriptionText.setLayoutParams(params5);
        descriptionLayout.addView(descriptionText);

        bottomBar.addView(descriptionLayout);
        downloadPanel.addView(bottomBar);


        TextView line = new TextView(context);
        line.setId(ViewIdGenerator.generateId());
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(-1, 2);
        // Two-pixel rule placed directly above the bottom bar by its id.
        params6.addRule(RelativeLayout.ABOVE, bottomBar.getId());
        line.setBackgroundColor(0xffbcbcbc);

        line.setLayoutParams(params6);

        newBadge = new ImageView(context);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(DensityUtil2.dp2px(40), DensityUtil2.dp2px(40));
        // The badge sits below the rule and, added after the bottom bar, is drawn over the start
        // of it; it stays hidden until a caller shows it.
        params7.addRule(RelativeLayout.BELOW, line.getId());
        newBadge.setLayoutParams(params7);
        newBadge.bringToFront();
        newBadge.setVisibility(GONE);
        newBadge.setImageDrawable(DrawableFactory.loadAssetDrawable("bqmm_new3x.png", context));

        downloadPanel.addView(newBadge);
        downloadPanel.addView(line);
        infoContainer.addView(downloadPanel);

        errorContainer = new RelativeLayout(context);
        errorContainer.setId(ViewIdGenerator.generateId());
        // Fixed 82 dp strip pinned to the bottom of the info area.
        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(-1,DensityUtil2.dp2px(82));
        params8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        errorContainer.setLayoutParams(params8);
        errorContainer.setBackgroundColor(0xbcbcbc);

        TextView line2 = new TextView(context);
        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(-1, 2);
        params9.addRule(RelativeLayout.ALIGN_PARENT_TOP, errorContainer.getId());
        line2.setBackgroundColor(0xffbcbcbc);
        line2.setLayoutParams(params9);
        errorContainer.addView(line2);

        LinearLayout failedLayout = new LinearLayout(context);
        failedLayout.setOrientation(LinearLayout.HORIZONTAL);
        failedLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(-1,-2);
        params10.addRule(RelativeLayout.CENTER_IN_PARENT);
        failedLayout.setLayoutParams(params10);

        ImageView errorImage = new ImageView(context);
        errorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(-2, -2);
        params11.gravity = Gravity.CENTER;
        errorImage.setLayoutParams(params11);
        errorImage.setBackgroundDrawable(DrawableFactory.loadAssetDrawable("bqmm_emoji_detail_error.png", context));
        failedLayout.addView(errorImage);

        TextView failedText = new TextView(context);
        failedText.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(-2, -2);
        params12.gravity = Gravity.CENTER_VERTICAL;
        params12.setMargins(DensityUtil2.dp2px(5), 0, 0, 0);
        failedText.setLayoutParams(params12);
        failedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The message text and its colour come from ColorResources by key, with
        // ResourceStrings.texts.failedGetPackage and 0xFFBCBCBC passed alongside.
        failedText.setText(ColorResources.getString("bqmm_failed_get_package_text", ResourceStrings.texts.failedGetPackage, new Object[0]));
        failedText.setTextColor(ColorResources.getColor("bqmm_failed_get_package_text_color", 0xFFBCBCBC));
        failedLayout.addView(failedText);

        errorContainer.addView(failedLayout);
        infoContainer.addView(errorContainer);
        mainLayout.addView(infoContainer);

        RelativeLayout loadingContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(-1,-1);
        params13.addRule(RelativeLayout.ABOVE, downloadPanel.getId());
        loadingContainer.setLayoutParams(params13);

        loadingView = new LoadingView(context);
        RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(-2,-2);
        params14.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(params14);

        loadingContainer.addView(loadingView);
        mainLayout.addView(loadingContainer);

        layout.addView(mainLayout);
        webView = new WebView(context);
        RelativeLayout.LayoutParams webViewLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webView.setLayoutParams(webViewLayoutParams);
        webView.setVisibility(GONE);
        // The client is constructed with this view.
        webView.setWebViewClient(new PackageWebViewClient(this));
        WebSettings webSettings = webView.getSettings();
        // Pages loaded here get JavaScript, file access, database and DOM storage. LOAD_DEFAULT
        // follows normal HTTP caching, and overview mode is off, so pages are not zoomed out to
        // fit the width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(false);
        layout.addView(webView);
        addView(layout);
    }
}
