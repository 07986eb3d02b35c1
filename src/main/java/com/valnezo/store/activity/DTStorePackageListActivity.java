/*
 * Shows an emoji package store: an expandable list grouped by category, a banner pager as the list
 * header and a footer image. initWidget builds the views and starts loading banners and categories
 * through callbacks. updateDownloadStates sets each package's download state and builds the
 * adapter on its first call. While the screen is in the foreground, a download listener turns task
 * events into package state and redraws the visible row's button. The banner auto-scrolls through
 * a scheduler that posts to bannerHandler every 4 seconds; dragging stops it, idle restarts it.
 * Observer updates reload packages on a background thread.
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnezo.api2.ConfigProvider;
import com.valnezo.core.config.page.model.BannerItem;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.core.config.remote.model.StorePage;
import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.async.Callback;
import com.valnezo.async.Handlers;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.widget.player.DrawableLoader;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.api.endpoints.AdBannerApi;
import com.valnezo.store.api.endpoints.CategoryApi;
import com.valnezo.store.result.ShopPackageItem;
import com.ixdetec.baseframe.ui.KJActivity;
import com.ixdetec.baseframe.utils.DensityUtil;
import com.ixdetec.bqmmsdk.adapter.PackageExpandableAdapter;
import com.ixdetec.bqmmsdk.bean.AdBannerInfoBean;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.download.DownloadTask;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.ui.LayoutFactory;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.util.ImageLoader;
import com.ixdetec.bqmmsdk.errorview.EmptyLayout;
import com.ixdetec.bqmmsdk.errorview.FailedLoadLayout;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DTStorePackageListActivity extends KJActivity implements ExpandableListView.OnChildClickListener, Observer {

	/**
	 * Created once, by the first updateDownloadStates call; its null value also tells the download
	 * listener to ignore events.
	 */
	private PackageExpandableAdapter packageAdapter;

	/**
	 * One row list per category, parallel to categories; a row carries either a package number or
	 * inner package info inserted among them.
	 */
	private ArrayList<List<ShopPackageItem>> packageItemsList;

	private ExpandableListView expandableListView;

	/**
	 * Links returned by LinkHandler.openTracked, one per server banner item, in the order of
	 * bannerItems.
	 */
	private String[] bannerUrlArray;
	private BannerItem[] bannerItems;

	/**
	 * Banner packages shown after the server banner items; their pager index is offset by the
	 * number of server items.
	 */
	private List<EmojiPackage> featuredPackages;
	/**
	 * Also used as the lock in AutoScrollTask.
	 */
	ViewPager bannerPager;
	private RadioGroup bannerRadioGroup;

	/**
	 * One indicator per banner image, in pager order, so a page index modulo the image count
	 * selects its dot.
	 */
	private final ArrayList<RadioButton> pageIndicators = new ArrayList<RadioButton>();

	private int currentBannerIndex;

	/**
	 * Runs on the scheduler thread and only posts a message to bannerHandler; the weak reference
	 * keeps the scheduled task from holding the activity alive.
	 */
	private static class AutoScrollTask implements Runnable {
		private WeakReference<DTStorePackageListActivity> activityRef;

		public AutoScrollTask(DTStorePackageListActivity activity) {
			activityRef = new WeakReference<DTStorePackageListActivity>(activity);
		}

		@Override
		public void run() {
			if (activityRef.get() != null)
				synchronized (activityRef.get().bannerPager) {
					// obtainMessage() leaves what at 0, the same code setupBanner sends delayed
					// and a drag removes.
					activityRef.get().bannerHandler.obtainMessage().sendToTarget();
				}
		}
	}

	/**
	 * Replaced on restart and on each idle after a drag; onStop and drags shut it down.
	 */
	private ScheduledExecutorService scheduler;

	@Override
	public void update(Observable observable, Object data) {
		refreshData();
	}

	/**
	 * Redraws the download button of one package row, found by category index and package index,
	 * but only if that row is on screen. Rows outside the visible range have no view to change.
	 */
	private void updateDownloadButton(int indexOfCategory, int indexOfPackages,
			DownloadTask downloadTask, boolean isDownloading, float progress) {
		int firstPos = expandableListView.getFirstVisiblePosition();
		int lastPos = expandableListView.getLastVisiblePosition();
		// A -1 here means some earlier group reported -1 children.
		if (getPackageItemPosition(indexOfCategory, indexOfPackages) == -1) {
			return;
		}
		List<ShopPackageItem> packageslis = packageItemsList
				.get(indexOfCategory);
		// Rows can be inner packages inserted between store packages, so the row index differs
		// from the package index; only rows whose number matches stand for the given
		// package.
		int preIndex = -1;
		for (int i = 0; i < packageslis.size(); i++) {
			if (packageslis.get(i).number != null
					&& packageslis.get(i).number.intValue() == indexOfPackages) {
				preIndex = i;
				break;
			}
		}
		if (preIndex == -1) {
			return;
		}
		// The flat position is both the range test against visible positions and the id looked up
		// in the list.
		if (getPackageItemPosition(indexOfCategory, preIndex) <= lastPos
				&& getPackageItemPosition(indexOfCategory, preIndex) >= firstPos) {
			View view = expandableListView
					.findViewById(getPackageItemPosition(indexOfCategory,
							preIndex));
			// id the item layout gives its download button
			View downloadButtonView = view
					.findViewById(570425348);
			if (downloadButtonView != null
					&& downloadButtonView instanceof DownloadButton) {
				// While downloading, progress text is drawn only after bytes have arrived, since
				// the listener stores -1 for zero progress; e.g. progress 0.42 shows as 42.
				if (isDownloading) {
					DownloadButton downloadButton = (DownloadButton) downloadButtonView;
					downloadButton.setMode(1);
					if (categories.get(indexOfCategory)
							.getEmojiPackages().get(indexOfPackages)
							.getDownloadpro() != -1) {
						downloadButton.setProgressText(
								ResourceStrings.Text.downloading, Math
										.round(progress * 100));
						downloadButton.setProgressColor(ColorResources.getColor(
								"bqmm_download_button_progress_color", 0xffffffff));
						downloadButton.setProgressBackgroundColor(ColorResources.getColor(
								"bqmm_download_button_progress_background_color",
								0xffffffff));
					}
					downloadButtonView.setEnabled(false);
				} else if (downloadTask.state.equals(DownloadTask.DownloadState.DONE)) {
					downloadButtonView.setEnabled(false);
					DownloadButton downloadButton = (DownloadButton) downloadButtonView;
					downloadButton.setStateText(
							ResourceStrings.Text.progressDone, 0.0F);
					downloadButton.setButtonText(
							ResourceStrings.Text.downloaded);
					downloadButton.setTextColor(
							ColorResources.getColor("bqmm_download_button_text_color_downloaded",
									0xffbcbcbc));
					downloadButton.setBorderColor(ColorResources.getColor(
							"bqmm_download_button_border_color_downloaded", 0xffbcbcbc));
					downloadButtonView.setBackgroundColor(ColorResources.getColor(
							"bqmm_download_button_background_color_downloaded",
							0xffffffff));
					downloadButton.setMode(0);
				} else if (downloadTask.state.equals(DownloadTask.DownloadState.FAIL)) {
					DownloadButton downloadButton = (DownloadButton) downloadButtonView;
					downloadButton.setMode(0);
					downloadButtonView.setEnabled(true);
					downloadButton.setButtonText(
							ResourceStrings.Text.download);
					downloadButton.setTextColor(
							ColorResources.getColor("bqmm_download_button_text_color_download",
									0xff1ac6df));
					downloadButton.setBorderColor(ColorResources.getColor(
							"bqmm_download_button_border_color_download", 0xffbcbcbc));
					downloadButtonView.setBackgroundColor(ColorResources.getColor(
							"bqmm_download_button_background_color_download",
							0xffffffff));
				}
			}
		}
	}

	/**
	 * Returns "category@package" for the first package with this guid, e.g. "1@3", or null if no
	 * category holds it; the listener splits it on "@".
	 */
	private String findPackageIndex(String guid) {
		for (int i = 0; i < categories.size(); i++) {
			for (int j = 0; j < categories.get(i).getEmojiPackages().size(); j++) {
				if (categories.get(i).getEmojiPackages().get(j).getGuid()
						.equals(guid)) {
					return i + "@" + j;
				}
			}
		}
		return null;
	}

	// Flat list position of a package row within the expandable list
	private int getPackageItemPosition(int indexOfCategory, int indexOfPackages) {
		// Starts at 2 because flat position 0 is the banner header and 1 is group 0's header. Each
		// earlier group adds its header plus its children. With groups of 3 and 4 rows, row 1 of
		// group 1 is 2 + 1 + 3 + 1 = 7.
		int pos = 2;
		for (int i = 0; i < indexOfCategory; i++) {
			pos += 1;
			if (packageAdapter.getChildrenCount(i) == -1)
				return -1;
			pos += packageAdapter.getChildrenCount(i);
		}
		pos += indexOfPackages;
		return pos;
	}

	/* ---------------------------start shop layout------------------------- */
	private View rootView;

	@Override
	public void setRootView() {
		// The layout factory stores named view ids in the root view's tag as a Map, which
		// initWidget reads.
		rootView = LayoutFactory.createStoreListView(this);

		setContentView(rootView);

		Handlers.mainHandler.postDelayed(new EmptyRunnable(this), 1000);

	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {

		super.initWidget();
		// View ids come from tag maps rather than resources; the title bar has its own map on its
		// view.
		Map m = (Map) rootView.getTag();

		Map titleBarTags = (Map) findViewById(
				(Integer) m.get("storeListViewTitleView")).getTag();

		LinearLayout titleViewButtonBack = (LinearLayout) rootView
				.findViewById((Integer) titleBarTags.get("titleViewButtonBack"));
		titleViewButtonBack.setClickable(true);
		ImageView imgAdd = (ImageView) rootView
				.findViewById((Integer) titleBarTags.get("titleViewImageViewAdd"));
		imgAdd.setClickable(true);
		TextView tv = (TextView) rootView
				.findViewById((Integer) titleBarTags.get("titleViewTextViewText"));
		expandableListView = (ExpandableListView) rootView
				.findViewById((Integer) m.get("storeListExpandableListView"));
		failedLoadLayout = (FailedLoadLayout) rootView
				.findViewById((Integer) m.get("storeListFailedlLoadLayout"));
		emptyLayout = (EmptyLayout) rootView
				.findViewById((Integer) m.get("storeListEmptyLayout"));

		titleViewButtonBack.setOnClickListener(new BackButtonClickListener(this));
		imgAdd.setOnClickListener(new SettingButtonClickListener(this));

		imgAdd.setVisibility(View.VISIBLE);
		tv.setText(ResourceStrings.Text.storeTitle);
		failedLoadLayout.button
				.setOnClickListener(new PackageListRetryClickListener(this));
		// Transparent divider and selector remove row lines and the press highlight.
		expandableListView.setDivider(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		expandableListView.setSelector(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));

		View adBannerView = LayoutFactory.createBannerView(this);
		Map bannerTags = (Map) adBannerView.getTag();
		// The banner goes in as a header before any adapter is set, which ListView requires on
		// older platforms; the adapter is set later in updateDownloadStates.
		expandableListView.addHeaderView(adBannerView);

		RelativeLayout rl_footView = new RelativeLayout(this);
		AbsListView.LayoutParams footViewLP = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT);
		rl_footView.setLayoutParams(footViewLP);

		// The footer image is 106 by 14 dp, centered, with 10 dp above and below.
		int footViewWidth = DensityUtil.dip2px(106);
		int footViewHeight = DensityUtil.dip2px(14);
		int padding = DensityUtil.dip2px(10);

		ImageView iv_footView = new ImageView(this);
		Drawable dict_img_look_more = DrawableLoader
				.load(this, "dt_icon_shop_footer.png");
		iv_footView.setImageDrawable(dict_img_look_more);
		RelativeLayout.LayoutParams iv_footViewLP = new RelativeLayout.LayoutParams(
				footViewWidth, footViewHeight);
		iv_footViewLP.alignWithParent = true;
		iv_footViewLP.topMargin = padding;
		iv_footViewLP.bottomMargin = padding;
		iv_footViewLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		iv_footView.setLayoutParams(iv_footViewLP);
		rl_footView.addView(iv_footView);

		expandableListView.addFooterView(rl_footView);

		bannerErrorImage = (ImageView) adBannerView
				.findViewById((Integer) bannerTags.get("bannerImageViewError"));
		bannerPager = (ViewPager) adBannerView
				.findViewById((Integer) bannerTags.get("bannerViewPager"));
		bannerRadioGroup = (RadioGroup) adBannerView
				.findViewById((Integer) bannerTags.get("bannerRadioGroupPoints"));
		expandableListView.setOnChildClickListener(this);
		// Loading starts only after all views exist, since the callbacks fill them.
		loadData();
	}

	ImageView bannerErrorImage;

	/**
	 * True until an idle state starts a scheduler; a drag sets it again so the next idle restarts
	 * auto-scroll exactly once.
	 */
	private boolean autoScrollEnabled = true;

	/**
	 * Builds the banner pages: server banner items from the "bannerPage" config first, then one
	 * page per featured package. Each page gets one radio dot, and only the first dot created is
	 * checked.
	 */
	void setupBanner(List<EmojiPackage> featuredPackages) {

		// isDestroyed exists only from API 17, so older devices skip the check.
		if (Build.VERSION.SDK_INT >= 17	&& activity.isDestroyed())
			return;

		pageIndicators.clear();

		ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
				ResourceDimens.pointSize, ResourceDimens.pointSize);
		layoutParams.leftMargin = DensityUtils.dip2px(this, 10);

		boolean hasFirstPageIndicator = false;

		final ServerConfig config = ConfigProvider.getConfig();
		if (config != null) {
			final StorePage storePage = config.getPage(
					"bannerPage");
			if (storePage != null) {
				bannerItems = storePage.items;
				if (bannerItems != null) {
					int i = 0;
					bannerUrlArray = new String[bannerItems.length];
					for (BannerItem bannerItem : bannerItems) {
						String bannerImageUrl = bannerItem.action.link;
						// The value stored per banner is what LinkHandler.openTracked returns for
						// the action link; image load success and failure report both the raw link
						// and this value.
						String bannerUrl = LinkHandler.openTracked(
								bannerImageUrl, "shop_banner", null, null);
						bannerUrlArray[i] = bannerUrl;
						i++;

						ImageView imageView = new ImageView(this);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

						ImageLoader.with(imageView)
								.placeholder("bqmm_ui_image_bg")
								.onSuccess(new OpenSuccessReportTask(this,
										bannerImageUrl, bannerUrl))
								.onFailure(new OpenFailReportTask(this, bannerImageUrl,
										bannerUrl)).load(
										bannerItem.image.source);

						imageViews.add(imageView);

						RadioButton pointView = new RadioButton(this);
						pointView.setBackgroundDrawable(DrawableFactory.createOvalDotDrawable());
						pointView.setButtonDrawable(DrawableFactory.createOvalDotDrawable());
						bannerRadioGroup.addView(pointView, layoutParams);

						// The flag makes only the very first dot checked, whether it comes from a
						// server item or a featured package.
						if (!hasFirstPageIndicator) {
							pointView.setChecked(true);
							hasFirstPageIndicator = true;
						}

						pageIndicators.add(pointView);

					}
				}

			}
		}

		// Kept so setBannerClickListeners can map pages past the server items back to packages.
		this.featuredPackages = featuredPackages;
		String[] bannerUrls = new String[featuredPackages.size()];

		for (int i = 0; i < featuredPackages.size(); i++) {
			bannerUrls[i] = featuredPackages.get(i).getBanner();
		}

		for (int i = 0; i < featuredPackages.size(); i++) {

			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));

			ImageLoader.with(imageView).placeholder(
					"bqmm_ui_image_bg").load(bannerUrls[i]);

			imageViews.add(imageView);

			RadioButton pointView = new RadioButton(activity);

			pointView.setBackgroundDrawable(DrawableFactory.createOvalDotDrawable());
			pointView.setButtonDrawable(DrawableFactory.createOvalDotDrawable());
			bannerRadioGroup.addView(pointView, layoutParams);

			// With no server items, dot 0 of the featured packages is the one checked.
			if (!hasFirstPageIndicator && i == 0) {
				pointView.setChecked(true);
				hasFirstPageIndicator = true;
			}

			pageIndicators.add(pointView);

		}

		// Pager, click handlers and page listener share the same image list, so indices line up
		// across them.
		bannerPager.setAdapter(new ImagePagerAdapter(imageViews));
		bannerPager.setCurrentItem(0);
		setBannerClickListeners(imageViews);
		bannerPager.setOnPageChangeListener(new ImagePageChangeListener(imageViews));
		// First auto-scroll message after 4 seconds; later ones come from the scheduler.
		bannerHandler.sendEmptyMessageDelayed(0, 4000);
	}

	/**
	 * Page i uses server banner item i when one exists, otherwise featured package i minus the
	 * server item count. With 2 server items and 3 packages, page 3 opens package 1. Server pages
	 * pass index -1.
	 */
	private void setBannerClickListeners(ArrayList<ImageView> imageViews) {
		for (int i = 0; i < imageViews.size(); i++) {

			BannerItem bannerItem = null;
			EmojiPackage pkg = null;
			int index = -1;
			String originalUrl = null;

			if (bannerItems != null && i < bannerItems.length) {

				bannerItem = bannerItems[i];
				originalUrl = bannerUrlArray[i];

			} else {

				// A missing bannerItems array means every page is a featured package, so no
				// offset.
				if (bannerItems == null) {
					index = i;
				} else {
					index = i - bannerItems.length;
				}
				pkg = featuredPackages.get(index);

			}
			ImageView imageView = imageViews.get(i);
			imageView.setOnClickListener(new ShopBannerClickListener(this,
					bannerItem, originalUrl, pkg, index));

		}
	}

	private void loadData() {
		loadAll();
	}

	/**
	 * Banner ads and categories load through separate requests whose callbacks run independently.
	 */
	final void loadAll() {
		loadIndexData();
		loadShopData();
	}

	private void loadIndexData() {
		AdBannerApi adBannerApi = new AdBannerApi();
		adBannerApi.getAdBanner("index", new PackageListLoadCallback(this));

	}

	private void loadShopData() {
		CategoryApi categoryApi = new CategoryApi();
		// The category result is delivered on the UI thread, as the callback's ExecType says.
		categoryApi.getCategories(new CategoryPackagesCallback(this,
				Callback.ExecType.UI));
	}

	private void reportLoadResult(boolean result) {
		if (result) {
			ShopStatistics.openPackage(StatEvents.EventName.loadShopPageSuccess
					.toString());
		} else {
			ShopStatistics.openPackage(StatEvents.EventName.loadShopPageFail
					.toString());
		}
	}

	@Override
	public void onInitFinished() {
		super.onInitFinished();

	}

	/**
	 * A fresh thread on each call; Observer updates can start several.
	 */
	private void startBackgroundLoad() {
		new Thread(new LoadPackagesTask(this)).start();
	}

	final void refreshData() {
		startBackgroundLoad();
	}

	FailedLoadLayout failedLoadLayout;

	EmptyLayout emptyLayout;

	/**
	 * The package model the adapter shows; rows refer into it by group and package number.
	 */
	List<PackageCategoryBean> categories = new ArrayList<PackageCategoryBean>();

	/**
	 * Sets each package's download state from three sources, then builds or refreshes the adapter.
	 * States are "0" not downloaded, "2" downloading and "1" downloaded, as the download listener
	 * sets them. A stored "2" is kept, the logger can raise a package to "2", and a downloaded
	 * guid always wins with "1".
	 */
	final void updateDownloadStates(List<String> downloadedPackageGuids) {

		for (int i = 0; i < categories.size(); i++) {
			PackageCategoryBean bean = categories.get(i);
			for (int j = 0; j < bean.getEmojiPackages().size(); j++) {
				EmojiPackage epackage = bean.getEmojiPackages().get(j);

				if (epackage.getDownstate() == null
						|| !epackage.getDownstate().equals("2")) {
					bean.getEmojiPackages().get(j)
							.setDownstate("0");
				}
				String downloadingState = DownloadLogger.getInstance()
						.getPackageDownState(epackage.getGuid());
				if (downloadingState != null && downloadingState.equals("downloading")) {
					epackage.setDownstate("2");
				}
				if (downloadedPackageGuids.contains(epackage.getGuid())) {
					epackage.setDownstate("1");
				}

			}
		}
		// Row lists and inner packages are built only once; later calls keep the existing rows and
		// just notify the adapter.
		if (packageAdapter == null) {
			packageItemsList = new ArrayList<List<ShopPackageItem>>();
			for (int i = 0; i < categories.size(); i++) {
				List<ShopPackageItem> packageItems = new ArrayList<ShopPackageItem>();
				packageItemsList.add(packageItems);
				PackageCategoryBean bean = categories.get(i);
				for (int j = 0; j < bean.getEmojiPackages().size(); j++) {
					// Each store package row records its index in the category so clicks and
					// button updates can find the package after inner rows shift it.
					packageItems.add(new ShopPackageItem(Integer.valueOf(j)));
				}
			}
			ServerConfig config = ConfigProvider.getConfig();
			StorePage storePage = config == null ? null : config.getPage(
					"innerStorePage");
			if (storePage != null) {
				ArrayList<InnerPackageInfo> list = storePage.getInnerPackages(this);
				// Walking backwards means entries with the same position end up in list order: B
				// is inserted at 0, then A at 0, giving A, B.
				for (int i = (list.size() - 1); i >= 0; i--) {
					InnerPackageInfo innerPackageInfo = list.get(i);
					// "hot" inner packages go to group 0 and all others to group 1; a group that
					// does not exist is skipped.
					int categoryIndex = "hot"
							.equals(innerPackageInfo.category) ? 0 : 1;
					if (categoryIndex < packageItemsList.size()) {
						List<ShopPackageItem> packageItems = packageItemsList
								.get(categoryIndex);
						// Positions count from 1 and are clamped: 0 or less goes first, past the
						// end goes last. With 5 rows, position 3 gives index 2 and position 9
						// gives index 5.
						int idx = innerPackageInfo.position <= 0 ? 0
								: (innerPackageInfo.position <= packageItems.size() ? innerPackageInfo.position - 1
										: packageItems.size());
						packageItems.add(idx, new ShopPackageItem(
								innerPackageInfo));
					}
				}
			}
			packageAdapter = new PackageExpandableAdapter(this, categories,
					packageItemsList);
			expandableListView.setAdapter(packageAdapter);
			// Every group starts expanded so all packages show under their headers.
			for (int i = 0; i < categories.size(); i++) {
				expandableListView.expandGroup(i);
			}
		} else {
			packageAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Guids of packages the package manager already holds, used to mark them "1".
	 */
	final List<String> getDownloadedGuids() {
		List<EmojiPackage> emojiPackages = EmojiPackageManager.getInstance()
				.getPackages();
		List<String> guids = new ArrayList<String>();
		for (int i = 0; i < emojiPackages.size(); i++) {
			guids.add(emojiPackages.get(i).getGuid());
		}
		return guids;
	}

	@Override
	protected void onRestart() {

		super.onRestart();

		// Restarts auto-scroll after onStop shut the scheduler down.
		if (bannerHandler != null) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleAtFixedRate(new AutoScrollTask(this), 4, 4,
					TimeUnit.SECONDS);
		}

	}

	private DownloadListener downloadListener = new DownloadStateListener(this);

	@Override
	protected void onResume() {
		super.onResume();

		// Download events reach this screen only between onResume and onPause.
		DownloadObserverHub.getInstance().register(downloadListener);
		if (!paused) {
			ShopStatistics.sendTag(StatEvents.EventName.visitTimeOnShopPage
					.toString());
		}

	}

	/**
	 * Keeps download state in categories in sync with task events and redraws the matching button;
	 * the weak reference lets the activity be collected while the hub still has the listener.
	 */
	private static class DownloadStateListener extends DownloadListener {

		WeakReference<DTStorePackageListActivity> activityRef = null;

		DownloadStateListener(DTStorePackageListActivity activity) {
			activityRef = new WeakReference<DTStorePackageListActivity>(activity);
		}

		@Override
		public void onStateChanged(DownloadTask task) {

			if (activityRef == null || activityRef.get() == null)
				return;
			final DTStorePackageListActivity activity = activityRef.get();

			if (activity.packageAdapter == null)
				return;
			int indexOfCategory = 0;
			int indexOfPackages = 0;

			String preIndex = activity.findPackageIndex(task
					.getEmojiPackage().getGuid());
			// Tasks for packages not listed in this store are ignored.
			if (preIndex == null) {
				return;
			}
			indexOfCategory = Integer.valueOf(preIndex.split("@")[0]);
			indexOfPackages = Integer.valueOf(preIndex.split("@")[1]);

			if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
				// Zero progress is stored as -1 so updateDownloadButton leaves the progress text
				// alone until data arrives.
				float progress = task.getProgress() / task.getTotal();
				progress = task.getProgress() == 0 ? -1 : progress;
				activity.categories.get(indexOfCategory)
						.getEmojiPackages().get(indexOfPackages)
						.setDownloadpro(progress);
				activity.categories.get(indexOfCategory)
						.getEmojiPackages().get(indexOfPackages)
						.setDownstate("2");

				activity.updateDownloadButton(indexOfCategory, indexOfPackages, task,
						true, progress);

			} else if (task.state.equals(DownloadTask.DownloadState.DONE)) {

				// On completion the progress is reset to -1 so no stale percentage is left.
				activity.categories.get(indexOfCategory)
						.getEmojiPackages().get(indexOfPackages)
						.setDownstate("1");
				activity.categories.get(indexOfCategory)
						.getEmojiPackages().get(indexOfPackages)
						.setDownloadpro(-1);
				activity.updateDownloadButton(indexOfCategory, indexOfPackages, task,
						false, -1);

			} else if (task.state.equals(DownloadTask.DownloadState.FAIL)) {

				// On failure the package goes back to "0" so the button offers the download again.
				activity.categories.get(indexOfCategory)
						.getEmojiPackages().get(indexOfPackages)
						.setDownstate("0");
				activity.categories.get(indexOfCategory)
						.getEmojiPackages().get(indexOfPackages)
						.setDownloadpro(-1);
				activity.updateDownloadButton(indexOfCategory, indexOfPackages, task,
						false, -1);

			}

		}

	}

	/**
	 * Receives the auto-scroll messages with what code 0 from setupBanner and AutoScrollTask.
	 */
	Handler bannerHandler = new PackageListHandler(this);

	@Override
	protected void onPause() {
		super.onPause();

		// Pairs with the registration in onResume.
		DownloadObserverHub.getInstance().unregister(downloadListener);
		ShopStatistics.clearPackage(StatEvents.EventName.visitTimeOnShopPage
				.toString());
	}

	@Override
	protected void onDestroy() {
		// Stops package manager updates from reaching this activity once it is gone.
		EmojiPackageManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void onStop() {
		// Null until a scheduler was created; pairs with the restart in onRestart.
		if (scheduler != null)
			scheduler.shutdown();
		super.onStop();
	}

	/**
	 * Pages cycle through the same image views. With three or more images the count is
	 * Integer.MAX_VALUE so the pager can keep moving forward; one or two images keep their real
	 * count.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<ImageView> images;

		public ImagePagerAdapter(ArrayList<ImageView> images) {
			this.images = images;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Position maps onto an image by modulo; with 3 images, position 7 shows image 1.
			View view = images.get(position % images.size());
			ViewParent parent = view.getParent();
			// An image view can still belong to a page the pager has not removed yet, so it is
			// detached before being added again.
			if (parent != null) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {

			if (images.size() == 1 || images.size() == 2) {
				return images.size();
			} else if (images.size() > 2) {
				return Integer.MAX_VALUE;
			} else {
				return 0;
			}

		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {

			// A single image has nothing to scroll to, so the scheduler is stopped.
			if (images.size() == 1) {
				scheduler.shutdown();
			}
			if (images != null && images.size() > 0) {
				arg1 = arg1 % images.size();
			}
			if (arg1 < 0) {
				arg1 = arg1 + images.size();
			}
			ImageView iv = images.get(arg1);
			ViewParent vp = iv.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(iv);
			}
			((ViewPager) arg0).addView(iv);
			return iv;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	private class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

		private ArrayList<ImageView> images;

		public ImagePageChangeListener(ArrayList<ImageView> images) {
			this.images = images;
		}

		@Override
		public void onPageSelected(int position) {

			// Same modulo as the adapter, so page 7 of 3 images checks dot 1.
			final int index = position % images.size();
			final RadioButton pointView = pageIndicators.get(index);
			pointView.setChecked(true);

			currentBannerIndex = index;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Dragging stops auto-scroll and drops a pending message; the next idle state starts a new
		 * 4-second scheduler.
		 */
		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_IDLE:

				if (autoScrollEnabled) {
					autoScrollEnabled = false;
					scheduler = Executors.newSingleThreadScheduledExecutor();
					scheduler.scheduleAtFixedRate(new AutoScrollTask(
							DTStorePackageListActivity.this), 4, 4,
							TimeUnit.SECONDS);
				}
				break;

			case ViewPager.SCROLL_STATE_DRAGGING:

				autoScrollEnabled = true;

				if (scheduler != null) {
					scheduler.shutdown();
					bannerHandler.removeMessages(0);
				}
				break;
			}
		}
	}

	boolean shouldReload;

	boolean paused = true;

	boolean initialized;

	AdBannerInfoBean adBanner;

	EmojiDatabase dataManager;

	private boolean loadStarted = false;

	/**
	 * Run at most once, through startLoadOnce.
	 */
	private Runnable startLoadTask = new ShowStorePageAdTask(this);

	public void startLoadOnce() {
		if (!loadStarted) {
			loadStarted = true;
			startLoadTask.run();
		}
	}

	/**
	 * The list fills the page once categories are there; after a failed load it only wraps the
	 * banner, so the failure layout below it shows.
	 */
	final void setPackageListHeight(boolean loaded) {
		ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
		if (params != null) {
			params.height = loaded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
			expandableListView.setLayoutParams(params);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Row and group indices come from packageItemsList, which holds inner package rows as well
		// as store packages.
		ShopPackageItem item = packageItemsList.get(groupPosition).get(childPosition);
		// Rows without a package number are not store packages and open no detail screen.
		if (item.number == null) {
			return false;
		}
		Intent detailIntent = null;
		detailIntent = new Intent(DTStorePackageListActivity.this,
				DTStorePackageDetailActivity.class);
		Bundle bundle = new Bundle();
		// The group position and the row's package number index into categories, and the package is passed
		// to the detail screen as a Serializable.
		bundle.putSerializable("EmojiPackages", (Serializable) categories
				.get(groupPosition).getEmojiPackages().get(item.number.intValue()));
		detailIntent.putExtras(bundle);
		showActivity(DTStorePackageListActivity.this, detailIntent);
		// Returns false in every case, so the list still handles the click itself.
		return false;
	}

}
