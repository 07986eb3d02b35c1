/*
 * A RelativeLayout that hosts an emoji keyboard: a view built by FragmentViewFactory containing a
 * ViewPager of package tabs, a tab strip, a store button with a "new" badge and an optional GIF
 * search button. The tab list comes from EmojiPackageManager, with synthetic tabs added in front
 * (tab types "-1", "2" and "0"). refreshPager hands that list to the PackagePagerAdapter and
 * reselects the previously shown tab by its key. Reloads triggered by the Observer callback or by
 * refreshByNotify run at once only while the window has focus; otherwise needsReload defers them
 * to a later focus gain. initKeyboard registers the observer, and detaching from the window
 * unregisters it.
 */
package com.valnezo.store.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnezo.api2.ConfigProvider;
import com.valnezo.async.Callback;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.core.config.remote.model.StorePage;
import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.activity.DTStorePackageListActivity;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.endpoints.CheckPackageApi;
import com.valnezo.store.api.model.NewPackageInfo;
import com.valnezo.store.popup.InputHandler;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.adapter.PackagePagerAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.cache.EmojiCache;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.emojikeyboard.AllPackageDownloadListener;
import com.ixdetec.bqmmsdk.emojikeyboard.BigEmojiFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.EmojiFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.EmojiInputHelper;
import com.ixdetec.bqmmsdk.emojikeyboard.FaceFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.PagerSlidingTabStrip;
import com.ixdetec.bqmmsdk.emojikeyboard.PreloadDataListener;
import com.ixdetec.bqmmsdk.emojikeyboard.RecommendFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.SmallEmojiFragment;
import com.ixdetec.bqmmsdk.emojikeyboard.TopPageChangeListener;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;
import com.ixdetec.bqmmsdk.ui.FragmentViewFactory;
import com.valnezo.store.ValnezoStore;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class DTStoreKeyboard extends RelativeLayout
  implements AllPackageDownloadListener, TopPageChangeListener, PreloadDataListener, Observer
{
  /**
   * Package-private; every use below checks it for null first.
   */
  InputHandler viewTracker;
  private EmojiDatabase resourceManager;
  private RelativeLayout storeButton;
  private ViewPager viewPager;
  private View keyboardView;
  private PagerSlidingTabStrip tabStrip;
  ImageView newBadge;
  PackagePagerAdapter adapter;
  Context context;
  private EmojiInputHelper keyBoardListener;
  private List<EmojiPackage> packages;
  private List<EmojiPackage> defaultPackages;
  /**
   * Mirrors the latest onWindowFocusChanged value and decides whether a reload runs now or is
   * deferred.
   */
  private boolean windowFocused = false;
  private boolean needsReload;
  /**
   * Set on detach so that refreshByNotify becomes a no-op; cleared again by initKeyboard.
   */
  private boolean detached;
  /**
   * Holds 0 after attach and 1 after the first focus gain, so the first gain never runs a deferred
   * reload.
   */
  private int focusState;
  /**
   * Key of the tab to reselect after a reload: "0", "1", "3", a package guid, or "" when there
   * were no packages.
   */
  private String currentTab;
  private boolean searchGifEnabled = true;
  private List<Emoji> emojis = new ArrayList();
  NewPackageInfo shopInfo;
  /**
   * Ensures the three tab lists below are filled from the server config at most once per instance.
   */
  private boolean emojiLoaded = false;

  private boolean tabsLoaded = false;
  /**
   * These three list instances are handed to the adapter in setupAdapter and are filled in place
   * later, in onVisibilityChanged.
   */
  private ArrayList<InnerPackageInfo> emojiTabs = new ArrayList();
  private ArrayList<InnerPackageInfo> recommendTabs = new ArrayList();
  private ArrayList<InnerPackageInfo> collectTabs = new ArrayList();

  /**
   * Keyed by group type (faceData) or code (preloadData). Each callback replaces one entry and
   * passes the whole map to the adapter.
   */
  private Map<String, List<Emoji>> faceData = new HashMap();
  private Map<String, List<Emoji>> preloadData = new HashMap();

  /**
   * The context must be a FragmentActivity; any other context fails the cast with a
   * ClassCastException.
   */
  public DTStoreKeyboard(Context context)
  {
    super(context);

    setupAdapter(context, ((FragmentActivity)context).getSupportFragmentManager());

    bindViews();
  }

  public DTStoreKeyboard(Context context, FragmentManager fragmentManager)
  {
    super(context);

    setupAdapter(context, fragmentManager);

    bindViews();
  }

  /**
   * The inflation constructors only build the adapter, because views are bound later in
   * onFinishInflate.
   */
  public DTStoreKeyboard(Context context, AttributeSet attrs) {
    super(context, attrs);

    setupAdapter(context, ((FragmentActivity)context).getSupportFragmentManager());
  }

  public DTStoreKeyboard(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);

    setupAdapter(context, ((FragmentActivity)context).getSupportFragmentManager());
  }

  /**
   * Captures the key of the visible tab before reloading, so that refreshPager can select the same
   * package at its new position.
   */
  public void update(Observable observable, Object data)
  {
    int currentItem = this.viewPager.getCurrentItem();
    this.currentTab = tabKeyAt(this.packages, currentItem);
    if (this.windowFocused)
      loadPackages();
    else
      this.needsReload = true;
  }

  /**
   * Must run before bindViews, because bindViews reads view ids from the keyboard view's tag.
   */
  private void setupAdapter(Context context, FragmentManager fragmentManager) {
    this.context = context;
    this.adapter = new PackagePagerAdapter(fragmentManager, 1, this.context, this.emojiTabs, this.recommendTabs, this.collectTabs);
    this.keyboardView = FragmentViewFactory.createKeyboardView(context, this.searchGifEnabled);
    this.resourceManager = EmojiDatabase.getInstance();
    addView(this.keyboardView);
  }

  public void initKeyboard() {
    EmojiPackageManager.getInstance().addObserver(this);
    this.detached = false;
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();

    bindViews();
  }

  /**
   * The keyboard view's tag is a Map from names to view ids. A missing name makes the Integer
   * unboxing throw a NullPointerException. Store info is requested before the first package load.
   */
  private void bindViews() {
    EmojiPackageManager.getInstance().preloadRecommend();
    EmojiCache.getInstance().loadCache();

    Map tag = (Map)this.keyboardView.getTag();
    this.storeButton = this.keyboardView.findViewById(((Integer)tag.get("keyboardButtonStore")).intValue());
    this.viewPager = this.keyboardView.findViewById(((Integer)tag.get("keyboardParentViewPager")).intValue());
    this.newBadge = this.keyboardView.findViewById(((Integer)tag.get("keyboardImageViewEmojiNew")).intValue());
    this.tabStrip = this.keyboardView.findViewById(((Integer)tag.get("pagerSlidingTabStrip")).intValue());
    this.tabStrip.setOnTopPageChangeListener(this);
    if (this.searchGifEnabled) {
      RelativeLayout searchGifButton = this.keyboardView.findViewById(((Integer)tag.get("SearchGifButton")).intValue());
      // The click handler casts the context field to Activity to open the popup.
      searchGifButton.setOnClickListener(new android.view.View.OnClickListener() {
        public void onClick(View v) {
          ShopStatistics.openPackage(StatEvents.EventName.clickGIFButton.toString());
          ValnezoStore.showValnezoPopup((Activity)context);
        }
      });
    }
    loadStoreInfo();
    loadPackages();
    this.storeButton.setOnClickListener(new android.view.View.OnClickListener()
    {
      // When the shop reports a non-zero count, its guid is stored as seen and the badge is hidden
      // (8 is GONE). isNew is read afterwards, so it reflects the badge state after hiding: a
      // badge visible with count 3 is reported as "0".
      public void onClick(View v) {
        DTStoreKeyboard.this.getContext().startActivity(new Intent(DTStoreKeyboard.this.getContext(), DTStorePackageListActivity.class));
        if ((shopInfo != null) && (shopInfo.getCount() != 0)) {
          DownloadLogger.getInstance().setNewEmojiCountTimestamp(shopInfo.getGuid());
          newBadge.setVisibility(8);
        }
        BQMMEventParam param1 = new BQMMEventParam();
        BQMMEventParam param2 = new BQMMEventParam();
        if (newBadge.getVisibility() == View.VISIBLE)
          param1.setIsNew("1");
        else
          param1.setIsNew("0");
        param2.setIndex(0);
        ShopStatistics.reportEvent(StatEvents.EventName.clickShopTab.toString(), param1);
        ShopStatistics.reportEvent(StatEvents.EventName.clickTabAt.toString(), param2);
      }
    });
  }

  /**
   * Example with the flag off and the manager returning [A, B]: addDefaultTabs gives [-1, A, B].
   * If there are downloaded packages or recommend tabs, a "0" tab is put first: [0, -1, A, B].
   * Otherwise a leading "0" tab would be removed.
   */
  private void loadPackages() {
    this.needsReload = false;

    this.packages = addDefaultTabs(EmojiPackageManager.getInstance().getPackages());
    this.defaultPackages = EmojiPackageManager.getInstance().getDownloadedPackages();
    if ((hasItems(this.defaultPackages)) || (hasItems(this.recommendTabs))) {
      if ((this.packages.size() == 0) || (!"0".equals(this.packages.get(0).getTab_type()))) {
        EmojiPackage p = new EmojiPackage();
        p.setTab_type("0");
        this.packages.add(0, p);
      }
    }
    else if (hasItems(this.packages)) {
      if (this.packages == null) {
        Logger.log("");
      }
      if ("0".equals(this.packages.get(0).getTab_type())) {
        this.packages.remove(0);
      }
    }

    refreshPager();
  }

  /**
   * Mutates and returns the given list. With EmojiManager's flag on, [X(isDefault "0"), Y] becomes
   * [-1, X, Y], then [-1, Y], then [2, -1, Y]: the unicode tab replaces the default package and is
   * marked as downloaded.
   */
  private List<EmojiPackage> addDefaultTabs(List<EmojiPackage> packages) {
    EmojiPackage emojiPackage = new EmojiPackage();
    emojiPackage.setTab_type("-1");
    packages.add(0, emojiPackage);

    if (EmojiManager.getInstance().getFlag()) {
      emojiPackage = findDefaultPackage(packages);
      if (emojiPackage != null) {
        packages.remove(emojiPackage);
      }
      emojiPackage = new EmojiPackage();
      // The guid string is used exactly as written. It is the key that identifies this synthetic
      // tab.
      emojiPackage.setGuid("defatul_unicode_emoji");
      emojiPackage.setIsDefaultPackage("0");
      emojiPackage.setIshaddown(true);
      emojiPackage.setTab_type("2");
      packages.add(0, emojiPackage);
    }
    return packages;
  }

  /**
   * The first call attaches the adapter. Later calls notify it and move to the tab recorded in
   * currentTab. selectedIndex may be set to -1 when no tab matches.
   */
  private void refreshPager() {
    createListener();
    this.adapter.setPackages(this.packages);
    this.adapter.setPackageListener(this);
    this.adapter.setFragmentListener(this);
    this.adapter.setRecommendPackages(this.defaultPackages);

    if (this.viewPager.getAdapter() != null) {
      int index = indexOfTab(this.packages, this.currentTab);
      ResourceDimens.selectedIndex = index;
      this.adapter.notifyDataSetChanged();
      if (index != -1)
        this.viewPager.setCurrentItem(index);
    }
    else {
      this.viewPager.setAdapter(this.adapter);
      this.viewPager.setOffscreenPageLimit(1);
    }
    // A fresh page listener is added on every refresh, and each one forwards the selected position
    // to the adapter.
    this.viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
      public void onPageSelected(int position) {
        adapter.selectItem(position);
      }

      public void onPageScrolled(int arg0, float arg1, int arg2)
      {
      }

      public void onPageScrollStateChanged(int arg0)
      {
      }
    });
    this.tabStrip.setViewPager(this.viewPager);
    this.tabStrip.setVisibility(View.VISIBLE);
  }

  /**
   * Key "0" maps straight to 0 without checking the list. "1" finds the first tab of type "1". "3"
   * finds the first package whose isDefaultPackage is "0". Any other key is matched against guids.
   * A null key or no match gives -1.
   */
  private int indexOfTab(List<EmojiPackage> packages, String currentTab) {
    if (currentTab != null) {
      if (currentTab.equals("0")) {
        return 0;
      }

      if (currentTab.equals("1")) {
        for (int i = 0; i < packages.size(); i++) {
          if ("1".equals(packages.get(i).getTab_type())) {
            return i;
          }
        }
        return -1;
      }
      if (currentTab.equals("3")) {
        for (int i = 0; i < packages.size(); i++) {
          if ((packages.get(i).getIsDefaultPackage() != null) && (packages.get(i).getIsDefaultPackage().equals("0"))) {
            return i;
          }
        }
        return -1;
      }
      for (int i = 0; i < packages.size(); i++) {
        if ((packages.get(i).getGuid() != null) && (packages.get(i).getGuid().equals(currentTab))) {
          return i;
        }
      }
      return -1;
    }
    return -1;
  }

  /**
   * True only for a non-null, non-empty list.
   */
  private <T> boolean hasItems(List<T> objects) {
    return (objects != null) && (objects.size() > 0);
  }

  private void loadStoreInfo()
  {
    // The callback runs on the UI thread, so it can touch the badge directly.
    new CheckPackageApi().checkNewPackage(new DataCallback<NewPackageInfo>(Callback.ExecType.UI)
    {
      public void onSuccess(NewPackageInfo response, long of) {
        shopInfo = response;
        String ste = DownloadLogger.getInstance().getNewEmojiCountTimestamp();
        // The badge is shown (0 is VISIBLE) when the server guid differs from the guid stored as
        // seen, and hidden when they match. A null guid leaves the badge as it is.
        if ((shopInfo.getGuid() != null) && (!shopInfo.getGuid().equals(ste))) {
          newBadge.setVisibility(0);
        }
        else if ((shopInfo.getGuid() != null) && (shopInfo.getGuid().equals(ste)))
          newBadge.setVisibility(8);
      }

      public void onFailure(int code, String message)
      {
        // Clearing shopInfo makes the store button skip the badge reset.
        shopInfo = null;
        Logger.log("errorcode =" + code + " " + message + " when getErrorCode");
      }
    });
  }

  /**
   * Returns the first package whose isDefaultPackage is "0", or null when none matches.
   */
  private EmojiPackage findDefaultPackage(List<EmojiPackage> packages)
  {
    EmojiPackage emojiPackage = null;
    for (int i = 0; i < packages.size(); i++) {
      if ((packages.get(i).getIsDefaultPackage() != null) && (packages.get(i).getIsDefaultPackage().equals("0"))) {
        emojiPackage = packages.get(i);
        return emojiPackage;
      }
    }
    return emojiPackage;
  }

  /**
   * Called by each refreshPager, so a listener set through setKeyBoardListener is replaced on the
   * next reload.
   */
  private void createListener() {
    this.keyBoardListener = new EmojiInputHelper(EmojiManager.getInstance());
  }

  public void onPackageAllDownload() {
  }

  /**
   * The default package's download flag is updated first. The reload then runs now or waits for
   * focus, like update.
   */
  public void refreshByNotify(String downloadStatus) {
    if (this.detached) {
      return;
    }

    handleEmptyDownload(downloadStatus);

    if (this.windowFocused)
      loadPackages();
    else
      this.needsReload = true;
  }

  /**
   * An index past the end is clamped: with 4 packages and currentItem 6 the last one (3) is used.
   * Key "3" marks a default package without a guid.
   */
  private String tabKeyAt(List<EmojiPackage> packages, int currentItem)
  {
    String currentTab = "";

    if (hasItems(packages)) {
      if (currentItem >= packages.size()) {
        currentItem = packages.size() - 1;
      }
      if ("0".equals(packages.get(currentItem).getTab_type()))
        currentTab = "0";
      else if ("1".equals(packages.get(currentItem).getTab_type()))
        currentTab = "1";
      else if ((TextUtils.equals(packages.get(currentItem).getIsDefaultPackage(), "0")) && (packages.get(currentItem).getGuid() == null))
        currentTab = "3";
      else {
        currentTab = packages.get(currentItem).getGuid();
      }
    }
    return currentTab;
  }

  /**
   * "keyboard_init" marks the default package as not downloaded and "keyboard_init_fail" marks it
   * as downloaded. With no list yet, the manager's raw list is taken without the synthetic tabs. A
   * null status throws a NullPointerException.
   */
  private void handleEmptyDownload(String downloadStatus) {
    if (downloadStatus.equals("keyboard_init")) {
      if (this.packages == null) {
        this.packages = EmojiPackageManager.getInstance().getPackages();
      } else {
        EmojiPackage emojiPackage = findDefaultPackage(this.packages);
        if (emojiPackage != null)
          emojiPackage.setIshaddown(false);
      }
    }
    else if (downloadStatus.equals("keyboard_init_fail")) {
      if (this.packages == null) {
        this.packages = EmojiPackageManager.getInstance().getPackages();
      } else {
        EmojiPackage emojiPackage = findDefaultPackage(this.packages);
        if (emojiPackage != null)
          emojiPackage.setIshaddown(true);
      }
    }
  }

  public void setKeyBoardListener(EmojiInputHelper listener)
  {
    this.keyBoardListener = listener;
  }

  public void showKeyboard() {
    if (getVisibility() != VISIBLE)
      setVisibility(VISIBLE);
  }

  public void hideKeyboard()
  {
    if (getVisibility() != GONE)
      setVisibility(GONE);
  }

  public boolean isKeyboardVisible()
  {
    return getVisibility() == View.VISIBLE;
  }

  public void onInitDataFinish(List<EmojiPackage> list) {
    this.defaultPackages = list;
  }

  public void onInitFaceData(String groupType, List<Emoji> emojis) {
    this.faceData.put(groupType, emojis);
    if (this.adapter != null)
      this.adapter.setEmojiCache(this.faceData);
  }

  /**
   * The tab before the current one is moved to its last inner page and the tab after it to its
   * first page, so swiping across shows the adjacent edge. For page 2 of 5, tab 1 goes to its last
   * page and tab 3 to its first. instantiateItem may create the fragment.
   */
  public void onTopPageChanged(int page, int tabCount)
  {
    if (this.adapter != null) {
      if ((page > 0) && (page < tabCount - 1)) {
        pauseTab((Fragment)this.adapter.instantiateItem(this.viewPager, page - 1));
        resumeTab((Fragment)this.adapter.instantiateItem(this.viewPager, page + 1));
      } else if ((page == 0) && (tabCount > 1)) {
        resumeTab((Fragment)this.adapter.instantiateItem(this.viewPager, 1));
      } else if ((page == tabCount - 1) && (tabCount > 1)) {
        pauseTab((Fragment)this.adapter.instantiateItem(this.viewPager, page - 1));
      }
    }
  }

  /**
   * Fragment types not listed here are left unchanged.
   */
  private void pauseTab(Fragment fragment) {
    if ((fragment instanceof RecommendFragment))
      ((RecommendFragment)fragment).showLastPage();
    else if ((fragment instanceof SmallEmojiFragment))
      ((SmallEmojiFragment)fragment).goToLastPage();
    else if ((fragment instanceof FaceFragment))
      ((FaceFragment)fragment).selectLastPage();
    else if ((fragment instanceof BigEmojiFragment))
      ((BigEmojiFragment)fragment).goToLastPage();
    else if ((fragment instanceof EmojiFragment))
      ((EmojiFragment)fragment).selectLastPage();
  }

  private void resumeTab(Fragment fragment)
  {
    if ((fragment instanceof RecommendFragment))
      ((RecommendFragment)fragment).showFirstPage();
    else if ((fragment instanceof SmallEmojiFragment))
      ((SmallEmojiFragment)fragment).goToFirstPage();
    else if ((fragment instanceof FaceFragment))
      ((FaceFragment)fragment).selectFirstPage();
    else if ((fragment instanceof BigEmojiFragment))
      ((BigEmojiFragment)fragment).goToFirstPage();
    else if ((fragment instanceof EmojiFragment))
      ((EmojiFragment)fragment).selectFirstPage();
  }

  public void onInitPreloadData(String code, List<Emoji> emojis)
  {
    this.preloadData.put(code, emojis);
    if (this.adapter != null)
      this.adapter.setPendingEmojiCache(this.preloadData);
  }

  private boolean attached = false;

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();

    this.attached = true;
    // Resetting to 0 means the first focus gain after attaching only sets the state. Only later
    // gains run a pending reload.
    this.focusState = 0;
  }

  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();

    this.attached = false;
    EmojiPackageManager.getInstance().deleteObserver(this);
    this.detached = true;
  }

  /**
   * Example: a reload deferred while unfocused runs on the next focus gain, but only if focusState
   * is already 1.
   */
  public void onWindowFocusChanged(boolean hasWindowFocus)
  {
    super.onWindowFocusChanged(hasWindowFocus);
    this.windowFocused = hasWindowFocus;
    if (hasWindowFocus) {
      if ((this.focusState > 0) && 
        (this.needsReload))
        loadPackages();
      this.focusState = 1;
      invalidate();
    }
  }

  protected void onWindowVisibilityChanged(int visibility)
  {
    // 8 is View.GONE, so the keyboard visit timer is cleared when the window is hidden.
    if (visibility == 8) {
      ShopStatistics.clearPackage(StatEvents.EventName.visitTimeOnKeyboard.toString());
    }
    super.onWindowVisibilityChanged(visibility);
  }

	/**
	 * On the first visible change while attached, the three inner tab lists are filled from server
	 * config pages. emojiLoaded is set even when the config is null, so those lists are not filled
	 * on a later call. Changes coming from the activity's decor view skip the tracker. The hidden
	 * branch runs whether or not the view is attached.
	 */
	protected void onVisibilityChanged(View view, int visibility) {
    if (visibility == 0) {
      if (this.attached) {
        if (!this.emojiLoaded) {
          ServerConfig serverConfig = ConfigProvider.getConfig();
          if (serverConfig != null) {
            StorePage recommendPage = serverConfig.getPage("innerRecommendTab");
            if (recommendPage != null) {
              this.recommendTabs.addAll(recommendPage.getPackages(getContext()));
            }
            StorePage emojiPage = serverConfig.getPage("innerEmojiTab");
            if (emojiPage != null) {
              this.emojiTabs.addAll(emojiPage.getPackages(getContext()));
            }
            StorePage collectPage = serverConfig.getPage("innerCollectTab");
            if (collectPage != null) {
              this.collectTabs.addAll(collectPage.getPackages(getContext()));
            }
          }
          this.emojiLoaded = true;
        }
        if ((view != ((Activity)getContext()).getWindow().getDecorView()) && (this.viewTracker != null)) {
          this.viewTracker.onInputClicked(view);
          this.adapter.pauseSelected();
        }
        // Each time the keyboard becomes visible while attached, pending package changes are
        // committed and the open and timing events are sent.
        EmojiPackageManager.getInstance().commitPending();
        ShopStatistics.sendTag(StatEvents.EventName.visitTimeOnKeyboard.toString());
        ShopStatistics.openPackage(StatEvents.EventName.openKeyboard.toString());
      }
    }
    else {
      if ((view != ((Activity)getContext()).getWindow().getDecorView()) && (this.viewTracker != null)) {
        this.viewTracker.deferViewHide(view);
      }
      ShopStatistics.clearPackage(StatEvents.EventName.visitTimeOnKeyboard.toString());
      ShopStatistics.openPackage(StatEvents.EventName.closeKeyboard.toString());
    }

    super.onVisibilityChanged(view, visibility);
  }

  /**
   * Keeps scheduling redraws for as long as the tracker asks for a retry.
   */
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if ((this.viewTracker != null) && (this.viewTracker.shouldRetry())) {
      invalidate();
    }
  }

  public EmojiInputHelper getListener() {
    return this.keyBoardListener;
  }

  /**
   * Always false, whatever the GIF button or search state is.
   */
  public boolean getIsInSearchMode()
  {
    return false;
  }
}
