/*
 * Shows the detail page for one of four kinds of content, picked from intent extras: a sticker
 * with its package and download button, a GIF, a web page or a video. setRootView reads the extras
 * and sets the type, and later checks override earlier ones, so video wins over web, web over
 * sticker, and sticker over GIF. Video builds its own view and returns; every other type gets a
 * PackageDetailView that initWidget wires up for that type. For stickers, initWidget first looks
 * the emoji up in the local database and loads its package, or else fetches the emoji by code,
 * handing results to callback objects built with this activity. While the sticker screen is in the
 * foreground it listens for download events, and the web page's WebView is paused, resumed and
 * destroyed along with the activity.
 */
package com.valnezo.store.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.store.ShopStatistics;
import com.valnezo.store.api.endpoints.EmojiApi;
import com.valnezo.store.api.endpoints.PackageApi;
import com.ixdetec.baseframe.ui.KJActivity;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.baseframe.util.NetworkUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.PackageDetailView;
import com.ixdetec.bqmmsdk.ui.VideoDetailView;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmsdk.view.LoadingView;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DTStoreEmojiDetailActivity extends KJActivity {
    /**
     * Set from the first local match in initWidget's sticker branch.
     */
    Emoji emoji;
    /**
     * May be null: refreshDownloadState then hides the package info, and onResume skips its
     * downloaded check.
     */
    EmojiPackage emojiPackage;
    private String url = "";
    ProgressBar progressBar;
    List<Emoji> emojiList = new ArrayList<>();
    private LoadingView stickerView;
    DownloadButton downloadButton;

    private ImageView coverImage;
    private TextView nameText;
    private TextView introText;
    private ImageView promotionBadge;
    /**
     * Stays null when no extra is non-empty; then initWidget only wires the back button, and the
     * lifecycle methods do nothing type-specific.
     */
    private DetailType type;
    private RelativeLayout contentLayout;
    private RelativeLayout errorLayout;
    private String gifId = "";
    private String gifUrl = "";

    private EmojiDatabase emojiManager;
    String sessionId;
    private PackageDetailView contentView;
    String emojiCode;

    /**
     * 显示内容类型
     */
    public enum DetailType {
	STICKER,
	GIF,
	WEB,
	VIDEO
    }

    /**
     * Registered in onResume and unregistered in onPause, and only for STICKER, so download events
     * reach this screen only while it is resumed.
     */
    private DownloadListener packageListener = new EmojiDetailDownloadListener(this);

    @Override
    public void setRootView() {
	emojiCode = getIntent().getStringExtra("Emoji_Detail_Code");
	// url of gif image
	gifUrl = getIntent().getStringExtra("gif_url");
	url = getIntent().getStringExtra("url");
	gifId = getIntent().getStringExtra("gif_id");
	
	String videoUrl = getIntent().getStringExtra("video_url");
	sessionId = getIntent().getStringExtra("session_id");

	// Each later non-empty extra overwrites the type: with both gif_url and Emoji_Detail_Code set,
	// the type ends as STICKER.
	if (!TextUtils.isEmpty(gifUrl)) {
	    type = DetailType.GIF;
	}

	if (!TextUtils.isEmpty(emojiCode)) {
	    type = DetailType.STICKER;
	    BQMMEventParam param = new BQMMEventParam();
	    param.setEmojiCode(emojiCode);
	    // The event is reported whenever a code is present, even when a later video or web extra
	    // replaces the type.
	    ShopStatistics.reportEvent("emojiDetail", param);
	}

	if (!TextUtils.isEmpty(videoUrl)) {
	    type = DetailType.VIDEO;
	    
	    // Missing sizes default to -1 and are passed on to VideoDetailView unchanged.
	    int videoWidth = getIntent().getIntExtra("video_width", -1);
	    int videoHeight = getIntent().getIntExtra("video_height", -1);
	    String videoTitle = getIntent().getStringExtra("video_title");
	    boolean fullscreen = getIntent().getBooleanExtra("is_entering_video_fullscreen", false);
	    int videoProgress = getIntent().getIntExtra("saved_video_progress", 0);
	    String videoDetailURL = getIntent().getStringExtra("video_detail_url");
	    
	    final VideoDetailView videoDetailView = new VideoDetailView(this, videoWidth, videoHeight,
		    videoTitle, new EmojiDetailVideoListener(this, videoUrl, fullscreen));
	    if (fullscreen) {
		videoDetailView.enterFullScreen();
	    }
	    setContentView(videoDetailView);
	    videoDetailView.startVideo(videoUrl, videoProgress);
	    if (videoDetailURL == null || videoDetailURL.isEmpty()) {
		videoDetailView.hideDetailLink();
	    }
	    videoDetailView.setOnFullScreenListener(new VideoFullScreenListener(this, videoDetailView,
		    videoWidth, videoHeight, videoUrl, fullscreen,
		    videoDetailURL));

	    // Returning here leaves contentView null in video mode; initWidget returns early for
	    // VIDEO, and the lifecycle methods only touch contentView for WEB.
	    return;
	}

	// A non-empty url overrides STICKER and GIF set above.
	if (!TextUtils.isEmpty(url)) {
	    type = DetailType.WEB;
	}
	contentView = new PackageDetailView(this);
	setContentView(contentView);
    }

    @Override
    public void initData() {
	// initWidget reads emojiManager in the sticker branch, so it must be set before widgets are
	// initialised.
	emojiManager = EmojiDatabase.getInstance();
	super.initData();
    }

    @Override
    protected void onResume() {
	super.onResume();
	if (type == DetailType.STICKER) {
	    DownloadObserverHub.getInstance().register(packageListener);
	    if (emojiPackage != null) {
		// A package not yet marked "1" that now has a record with its guid in the local database
		// is switched to the downloaded look.
		if (!TextUtils.equals(emojiPackage.getDownstate(), "1")) {
		    List<EmojiPackage> rtnList = EmojiDatabase.getInstance().findEmojiPackage(emojiPackage.getGuid());
		    if (rtnList != null && rtnList.size() > 0) {
			markDownloaded();
		    }
		}
	    }
	} else if (type == DetailType.WEB) {
	    contentView.webView.resumeTimers();
	    contentView.webView.onResume();
	}
    }
    
    /**
     * Greys out and disables the button, then sets the downstate to "1" so the next onResume skips
     * the database lookup; downloadButton and emojiPackage must both be non-null.
     */
    private void markDownloaded() {
	downloadButton.setProgressLabel(ResourceStrings.Texts.downloadCompleteText, 0.0F);
	downloadButton.setLabel(ResourceStrings.Texts.downloadedText);
	downloadButton.setTextColor(ColorResources.getColor(
		"bqmm_download_button_text_color_downloaded",
		0xffbcbcbc));
	downloadButton.setBorderColor(ColorResources.getColor(
		"bqmm_download_button_border_color_downloaded",
		0xffbcbcbc));
	downloadButton.setBackgroundColor(ColorResources.getColor(
		"bqmm_download_button_background_color_downloaded",
		0xffffffff));
	downloadButton.setState(0);
	downloadButton.setEnabled(false);
	emojiPackage.setDownstate("1");
    }

    @Override
    protected void onPause() {
	if (type == DetailType.STICKER) {
	    DownloadObserverHub.getInstance().unregister(packageListener);
	} else if (type == DetailType.WEB) {
	    contentView.webView.onPause();
	    contentView.webView.pauseTimers();
	}
	super.onPause();
    }

    @Override
    protected void onDestroy() {
	if (type == DetailType.WEB) {
	    contentView.webView.destroy();
	}
	super.onDestroy();
    }

    /**
     * The package found for the id goes to a PackageLoadCallback bound to this activity.
     */
    void loadPackage(final String packageId) {
	EmojiPackage.findByGUID(this, packageId,
		new PackageLoadCallback(this));

    }

    @Override
    public void initWidget() {
	super.initWidget();
	// contentView was never created for video, so there is nothing to wire.
	if (type == DetailType.VIDEO) {
	    return;
	}

	View header = contentView.header;
	// The header's tag maps view names to ids; a missing key gives a null Integer, which throws
	// when unboxed.
	Map<String, Integer> mapheader = (Map) header.getTag();
	LinearLayout backbutton = contentView.findViewById((int) mapheader.get("titleViewButtonBack"));
	backbutton.setClickable(true);
	backbutton.setOnClickListener(new EmojiPreviewBackListener(this));

	if (type == DetailType.WEB) {
	    contentView.webView.setVisibility(View.VISIBLE);
	    contentView.webView.loadUrl(url);

	} else if (type == DetailType.STICKER) {
	    coverImage = contentView.packageIcon;
	    nameText = contentView.titleText;
	    introText = contentView.descriptionText;
	    stickerView = contentView.loadingView;
	    promotionBadge = contentView.newBadge;
	    downloadButton = contentView.downloadButton;
	    contentLayout = contentView.downloadPanel;
	    errorLayout = contentView.errorContainer;
	    progressBar = contentView.progressBar;

	    progressBar.setVisibility(View.VISIBLE);

	    // Only a local match with a non-empty package id skips the network: a code found locally
	    // but with an empty package id still goes through loadEmojiDetail.
	    boolean needRequest = true;
	    List<Emoji> rtnList = emojiManager.findEmojisByCode(emojiCode);
	    if (rtnList != null && rtnList.size() > 0) {
		emoji = rtnList.get(0);
		if (emoji != null && !TextUtils.isEmpty(emoji.getPackageId())) {
		    loadPackage(emoji.getPackageId());
		    needRequest = false;
		}
	    }

	    if (needRequest) {
		loadEmojiDetail(emojiCode);
	    }

	    contentView.bottomBar.setOnClickListener(new OpenPackageDetailListener(this));
	    // Runs at once, before any callback; if emojiPackage is still null here, the package info
	    // is hidden and only the preview is shown.
	    refreshDownloadState(true);
	} else if (type == DetailType.GIF) {
	    // INVISIBLE rather than GONE keeps the info area's space in the layout.
	    contentView.infoContainer.setVisibility(View.INVISIBLE);
	    loadGif(gifUrl);
	}
    }

    void loadEmojiDetail(String emojiCode) {

	// When offline, the preview is drawn from the code and the error page is shown, with no
	// request made; the preview uses the field, which holds the same code initWidget passes in.
	boolean ret = NetworkUtils.isNetworkAvailable(activity);
	if(!ret){ 
	    showEmojiPreview(this.emojiCode);
	    showError();
	    return;
	}

	new EmojiApi().getEmojiByCode(emojiCode,
		new EmojiDetailFetchCallback(this));
    }

    /**
     * show error page
     */
    final void showError() {
	// refreshDownloadState reverses this by showing contentLayout and hiding errorLayout.
	contentLayout.setVisibility(View.GONE);
	errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * update user interface according to the downstate
     *
     * @param isJustDetailInfo true: show the button as downloaded / false: show the download or downloading state
     */
    void refreshDownloadState(boolean isJustDetailInfo) {

	// The content is shown and the error page hidden on every call, before any package check.
	contentLayout.setVisibility(View.VISIBLE);
	errorLayout.setVisibility(View.GONE);
	if (emojiPackage != null) {
	    coverImage.setVisibility(View.VISIBLE);
	    nameText.setVisibility(View.VISIBLE);
	    introText.setVisibility(View.VISIBLE);
	    downloadButton.setVisibility(View.VISIBLE);
	    if (isJustDetailInfo == false) {
		String downLoadSate = DownloadLogger.getInstance().getPackageDownState(emojiPackage.getGuid());
		// Only the exact value "downloading" gives the disabled in-progress button; any other
		// value, null included, gives an enabled download button with a click listener.
		if (downLoadSate != null && downLoadSate.equals("downloading")) {
		    downloadButton.setEnabled(false);
		    downloadButton.setState(1);
		    downloadButton.setLabel(ResourceStrings.Texts.downloadingText);
		} else {
		    downloadButton.setLabel(ResourceStrings.Texts.downloadText);
		    downloadButton.setTextColor(ColorResources.getColor(
			    "bqmm_download_button_text_color_download",
			    0xff1ac6df));
		    downloadButton.setBorderColor(ColorResources.getColor(
			    "bqmm_download_button_border_color_download",
			    0xffbcbcbc));
		    downloadButton.setBackgroundColor(ColorResources.getColor(
			    "bqmm_download_button_background_color_download",
			    0xffffffff));
		    downloadButton.setClickable(true);
		    downloadButton.setEnabled(true);
		    downloadButton.setOnClickListener(new EmojiPreviewDownloadListener(this));
		}
	    } else {
		downloadButton.setEnabled(false);
		downloadButton.setState(0);
		downloadButton.setLabel(ResourceStrings.Texts.downloadedText);
		downloadButton.setTextColor(ColorResources.getColor(
			"bqmm_download_button_text_color_downloaded",
			0xffbcbcbc));
		downloadButton.setBorderColor(ColorResources.getColor(
			"bqmm_download_button_border_color_downloaded",
			0xffbcbcbc));
		downloadButton.setBackgroundColor(ColorResources.getColor(
			"bqmm_download_button_background_color_downloaded",
			0xffffffff));
	    }

	    // On API 17 and later a destroyed activity skips the image, text and preview updates;
	    // isDestroyed does not exist below 17, so the version check comes first.
	    if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {

	    } else {
		ImageLoader2.with(coverImage).placeholder("bqmm_ui_image_bg").load(emojiPackage.getCover());
		nameText.setText(emojiPackage.getName());
		introText.setText(emojiPackage.getIntro());
		// A promotion of 1 shows the badge and 0 hides it; any other value leaves the badge as it
		// was.
		if (emojiPackage.getPromotion() == 1) {
		    promotionBadge.setVisibility(View.VISIBLE);

		} else if (emojiPackage.getPromotion() == 0) {
		    promotionBadge.setVisibility(View.GONE);

		}

		showEmojiPreview(this.emojiCode);

	    }

	} else {
	    // INVISIBLE keeps the button's space while the other info views collapse.
	    coverImage.setVisibility(View.GONE);
	    nameText.setVisibility(View.GONE);
	    introText.setVisibility(View.GONE);
	    downloadButton.setVisibility(View.INVISIBLE);

	    showEmojiPreview(this.emojiCode);

	}
    }

    /**
     * show the emoji image
     */
    final void showEmojiPreview(String index) {
	// Builds a one-entry nested array, so code "abc" becomes [["abc","2"]], and draws it at 120
	// dp.
	JSONArray jsonArray1 = new JSONArray();
	JSONArray jsonArray2 = new JSONArray();
	jsonArray2.put(index);
	jsonArray2.put("2");
	jsonArray1.put(jsonArray2);

	stickerView.setEmojiArray(jsonArray1);
	stickerView.setBigEmojiSize(DensityUtil2.dipToPx(120.0F));

    }

    /**
     * load gif image
     */
    private void loadGif(String gifUrl) {
	// The GIF is drawn in a square of 120 dp by 120 dp.
	int length = DensityUtil2.dipToPx(120.0F);
	int width = length;
	int height = length;
	contentView.loadingView.setWebSticker(gifId, gifUrl, width, height, 1);
    }

    /**
     * Requests package data for the given id
     */
    final void fetchStickerList(String emojiGuid) {
	// The result goes to a PackageEmojisLoadCallback bound to this activity.
	new PackageApi().getPackage(emojiGuid, new PackageEmojisLoadCallback(this));
    }

}//end class
