/*
 * Shows recommended emoji packages and inline ads as pages of a ViewPager with a page indicator.
 * renderPackages builds one page per package in downloadablePackages, then inserts each
 * displayable ad at its requested position in the same pageViews list the adapter reads, so ad
 * pages shift the positions of package pages. Download progress arrives through
 * PackageStateListener, registered only between onResume and onPause. It maps a package guid to
 * its data index and page index, then updates the stored state and the visible button. Package
 * state strings are "0" downloadable, "2" downloading and "1" done. Ad impressions are reported
 * when an ad page is selected while the fragment is shown, and again on refresh.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnezo.core.ads.model.AdContent;
import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.sdk.common.AdSession;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.store.page.PageCallback;
import com.valnezo.store.collection2.PageIndicator;
import com.valnezo.store.collectionui.EmojiKeyboardView;
import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.download.DownloadTask;
import com.ixdetec.bqmmsdk.download.DownloadTask.DownloadState;
import com.ixdetec.bqmmsdk.promotion.EmojiAdItemView;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.ui.FragmentViewFactory;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.util.ImageLoader;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendFragment extends BaseFragment implements PageCallback {

    /**
     * Pages in pager order, package and ad pages mixed. The adapter, the click and close listeners
     * and findPageIndexes all share this one list, so its order must match the pager positions.
     */
    List<View> pageViews = new ArrayList<>();
    private ViewPager viewPager;
    PageIndicator indicator;
    /**
     * Ads to place among the package pages; the close listener removes entries from it as ads are
     * dismissed.
     */
    ArrayList<InnerPackageInfo> adList;
    /**
     * Set to the hosting activity in createContentView; renderPackages casts it to Activity and
     * uses it to build rows.
     */
    Context context;
    private AllPackageDownloadListener listener;
    private View rootView;
    /**
     * Ad session of the selected page, or null when a package page is selected; refresh reports an
     * impression for it.
     */
    private AdSession selectedAd;

    private List<EmojiPackage> allPackages = new ArrayList<>();
    /**
     * Accessed by index from the listeners. filterDownloadedPackages replaces it with a new list
     * and setPackages with the caller's list, so any index taken earlier may not match the list in
     * place afterwards.
     */
    List<EmojiPackage> downloadablePackages = new ArrayList<>();
    /**
     * Receives messages 74503 and 74504, handled in RecommendHandler.
     */
    private Handler handler = new RecommendHandler(this);
    private PackageStateListener packageStateListener = new PackageStateListener(this);
    private int source;

    /**
     * Uses source 0 and an empty ad list.
     */
    public RecommendFragment() {
        this(0, new ArrayList<InnerPackageInfo>());
    }

    public RecommendFragment(int s, ArrayList<InnerPackageInfo> ads) {
        super();
        source = s;
        adList = ads;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // The content view is built once and returned again on later calls, so viewPager,
        // indicator and context keep the values from the first call.
        if (rootView != null) {
            return rootView;
        }
        context = getActivity();

        EmojiKeyboardView view = new EmojiKeyboardView(context);
        viewPager = view.pager;
        indicator = view.bottomBar;
        rootView = view;
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // Renders whatever setPackages stored; it relies on indicator and viewPager set by
        // createContentView, since renderPackages uses both.
        renderPackages(downloadablePackages);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Download state changes are received only while resumed; changes that happen while paused
        // do not update the pages.
        DownloadObserverHub.getInstance().register(packageStateListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        DownloadObserverHub.getInstance().unregister(packageStateListener);
    }

    /**
     * Rebuilds downloadablePackages from allPackages, keeping packages whose guid is not in
     * downloaded. Each kept package starts in state "0" and becomes "2" when the download log
     * reports it as "downloading". With allPackages empty it returns without rendering or
     * notifying.
     */
    private void filterDownloadedPackages(final List<String> downloaded) {
        if (allPackages.size() <= 0) {
            return;
        }
        downloadablePackages = new ArrayList<EmojiPackage>();
        for (int i = 0; i < allPackages.size(); i++) {
            final EmojiPackage emojiPackage = allPackages.get(i);
            if (!downloaded.contains(emojiPackage.getGuid())) {
                downloadablePackages.add(emojiPackage);
                downloadablePackages.get(downloadablePackages.size() - 1).setDownstate("0");
                String downstate = DownloadLogger.getInstance().getPackageDownState(
                        emojiPackage.getGuid());
                if (downstate != null && downstate.equals("downloading")) {
                    downloadablePackages
                            .get(downloadablePackages.size() - 1)
                            .setDownstate("2");
                }
            }
        }

        renderPackages(downloadablePackages);

        // When nothing is left and a listener is set, the listener is told and the all-downloaded
        // flag is stored as true. With no listener set, the flag is left unchanged; with packages
        // left, it is stored as false.
        if (downloadablePackages.size() <= 0) {
            if (listener != null) {
                listener.onPackageAllDownload();
                DownloadLogger.getInstance().setRecommendAllDown(true);
            }
        } else {
            DownloadLogger.getInstance().setRecommendAllDown(false);
        }
    }

    /**
     * Appends one page per package to pageViews, inserts ad pages, sets a new adapter over
     * pageViews and selects page 0 when any page exists. Each row's child views are found through
     * a name-to-id map that the row carries as its tag.
     */
    private void renderPackages(List<EmojiPackage> packages) {
        indicator.setCurrentPage(0);

        final int size = packages.size();
        float margin = 14.0F;
        final int adItemPadding = DensityUtils.dp2px(getContext(), margin);
        for (int i = 0; i < size; i++) {
            View view = FragmentViewFactory.createRecommendItemView(context);
            final int index = i;
            final EmojiPackage emojiPackage = packages.get(i);

            Map<String, Integer> ids = (Map<String, Integer>) view.getTag();
            ImageView recommendImageView = view.findViewById(ids
                    .get("recommendImageView"));
            TextView textViewPackageName = view.findViewById(ids
                    .get("recommendTextViewName"));
            DownloadButton downloadButton = view.findViewById(ids
                    .get("recommendButtonDownLoad"));

            // On API 17 and later, a destroyed activity ends rendering before the image load.
            // Pages added for earlier packages stay in pageViews, but no adapter is set and no ad
            // page is added.
            if (Build.VERSION.SDK_INT >= 17) {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
            }
            ImageLoader.with(recommendImageView)
                    .error(DrawableFactory.loadAssetDrawable("bqmm_failload.png", context))
                    .load(emojiPackage.getRecommend_pic());
            textViewPackageName.setText(emojiPackage.getName());

            // getDownstate() is compared with equals, so it must be non-null. State "0" gets the
            // enabled download look, "2" the disabled downloading look, and any other value leaves
            // the button as created.
            if (emojiPackage.getDownstate().equals("0")) {
                downloadButton.setEnabled(true);
                downloadButton.setState(0);
                downloadButton.resetProgress();
                downloadButton.setLabel(ResourceStrings.Texts.download);
                downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -15022369));
                downloadButton.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", -1));
            } else if (emojiPackage.getDownstate().equals("2")) {
                downloadButton.setState(1);
                downloadButton.setEnabled(false);
                // A progress of -1 means no progress is known, so only the label is shown.
                // Otherwise progress is a 0..1 fraction shown as a percentage; for example 0.42
                // shows 42.
                if (emojiPackage.getDownloadpro() == -1) {
                    downloadButton.setLabel(ResourceStrings.Texts.downloading);
                } else {
                    downloadButton.setState(1);
                    downloadButton.setProgressLabel(ResourceStrings.Texts.downloading, Math.round(emojiPackage.getDownloadpro() * 100));
                }
            }

            pageViews.add(view);

            // index is the package's position in packages; the click listener uses it to index
            // downloadablePackages.
            downloadButton.setOnClickListener(new PackageDownloadClickListener(this, emojiPackage, index, view));

        }

        // add ad info
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(pageViews);
        for (InnerPackageInfo info : adList) {
            final AdSession ad = new AdSession(info, "keyboard_recommend");
            // Ads without display data get no page, although a session object has already been
            // created for them.
            if (info.display == null) {
                continue;
            }

            EmojiAdItemView adItemView = new EmojiAdItemView(context);
            adItemView.setPadding(adItemPadding, adItemPadding, adItemPadding, adItemPadding);
            // info.position is treated as 1-based. A value of 0 or less puts the ad first, 1..size
            // puts it at index position-1, and larger values append it. For example, with 3 pages
            // a position of 2 inserts at index 1 and a position of 9 at index 3.
            int position = 0;
            if (info.position <= 0) {
                position = 0;
            } else if (info.position <= pageViews.size()) {
                position = info.position - 1;
            } else {
                position = pageViews.size();
            }
            pageViews.add(position, adItemView);

            // An ad without content or action keeps its page, but gets no content, click handlers
            // or bound session.
            if (info.content == null
                    || info.content.action == null) {
                continue;
            }
            adItemView.loadContent(info.display.icon,
                    info.display.title, info.display.text,
                    new AdOutcomeCallback(this, ad));

            final AdContent baseAd = info.content;
            if (baseAd.action != null) {
                adItemView.imageView.setOnClickListener(new AdClickListener(this, baseAd, ad));
            }

            // The close listener gets this render's adapter, so it must be the one set on the
            // pager below.
            adItemView.closeButton.setOnClickListener(new RecommendCloseClickListener(this, adItemView, ad, baseAd, adapter));

            adItemView.bindAd(ad);
        }

        // The count includes ad pages inserted above.
        indicator.setPageCount(pageViews.size());
        viewPager.setAdapter(adapter);
        // Each render installs a new listener and adapter, replacing those from earlier renders.
        viewPager.setOnPageChangeListener(new RecommendPageChangeListener(this));

        if (!pageViews.isEmpty()) {
            selectPage(0);
        }
    }

    /**
     * Records the selected page's ad session, or null for a package page, and tracks a view of the
     * ad content. The impression is reported only while pageShown is true; otherwise refresh
     * reports it once the fragment is shown. The indicator then moves to index.
     */
    void selectPage(int index) {
        View view = pageViews.get(index);
        if (view instanceof EmojiAdItemView) {
            EmojiAdItemView emojiAdView = (EmojiAdItemView) view;
            final AdSession ad = emojiAdView.getAd();
            selectedAd = ad;
            if (ad != null) {
                if (pageShown) {
                    ad.reportImpression();
                }

                final AdContent baseAd = ad.info.content;
                if (baseAd != null) {
                    baseAd.trackView(emojiAdView.getContext());
                }
            }
        } else {
            selectedAd = null;
        }

        indicator.setCurrentPage(index);
    }

    /**
     * Returns {dataIndex, pageIndex} for a package guid, with -1 in either slot when it is not
     * found. The page index counts only non-ad pages until the count reaches dataIndex + 1.
     * Example: pages [pkg0, ad, pkg1] with dataIndex 1 give counts 1, 1, 2, so pageIndex is 2.
     */
    private int[] findPageIndexes(String targetPackageId) {
        int dataIndex = -1;
        // The loop does not stop at a match, so with repeated guids the last match wins.
        for (int i = 0; i < downloadablePackages.size(); i++) {
            if (downloadablePackages.get(i).getGuid().equals(targetPackageId)) {
                // 当前正在下载的表情包在列表中的索引
                dataIndex = i;
            }
        }

        // 数据索引转换为界面上的索引
        int pageIndex = -1;
        // When dataIndex is -1 the page result is not meaningful, and the caller rejects the pair
        // by checking dataIndex first.
        int dataShownIndex = 0;
        for (int i = 0; i < pageViews.size(); i++) {
            if (!(pageViews.get(i) instanceof EmojiAdItemView)) {
                dataShownIndex++;
            }

            if (dataShownIndex == dataIndex + 1) {
                pageIndex = i;
                break;
            }
        }

        return new int[] { dataIndex, pageIndex };
    }

    /**
     * Restyles the download button on page pageIndex. While downloading it shows the 0..1 progress
     * as a percentage with progress colours. DONE gives a disabled downloaded look, and FAIL
     * re-enables the plain download look. The button is found by a fixed view id and changed only
     * when it is a DownloadButton.
     */
    private void updateDownloadButton(int pageIndex, DownloadTask task,
                                      boolean isDownloading, float progress) {
        int firstIndex = viewPager.getCurrentItem() >= 1 ? viewPager.getCurrentItem() - 1
                : 0;
        int lastIndex = viewPager.getCurrentItem() >= viewPager.getChildCount() ? viewPager
                .getCurrentItem() : viewPager.getCurrentItem() + 1;
        if (viewPager.getCurrentItem() > lastIndex ||
                viewPager.getCurrentItem() < firstIndex) {
            return;
        }

        View button = pageViews.get(pageIndex).findViewById(385875971);
        if (button != null && button instanceof DownloadButton) {
            if (isDownloading) {
                DownloadButton downloadButton = (DownloadButton) button;
                downloadButton.setState(1);
                downloadButton.setProgressLabel(ResourceStrings.Texts.downloading,
                        Math.round(progress * 100));
                downloadButton.setProgressColor(ColorResources.getColor("bqmm_recommend_download_button_progress_color", -1));
                downloadButton.setProgressBackgroundColor(ColorResources.getColor("bqmm_recommend_download_button_progress_background_color", -1));
            } else if (task.state.equals(DownloadState.DONE)) {
                DownloadButton btn = (DownloadButton) button;
                btn.setProgressLabel(ResourceStrings.Texts.finished, 0.0F);
                btn.setLabel(ResourceStrings.Texts.downloaded);
                btn.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded", -4408132));
                btn.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded", -4408132));
                button.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_downloaded", -1));
                button.setEnabled(false);
                btn.setState(0);
            } else if (task.state.equals(DownloadState.FAIL)) {
                DownloadButton btn = (DownloadButton) button;
                btn.setState(0);
                button.setEnabled(true);
                btn.setLabel(ResourceStrings.Texts.download);
                btn.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -15022369));
                btn.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                button.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", -1));
            }
        }
    }

    /**
     * Told when no downloadable packages remain, through filterDownloadedPackages or message
     * 74504.
     */
    public void setListener(AllPackageDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * A null argument is ignored, so the current list stays.
     */
    public void setPackages(List<EmojiPackage> packages) {
        if (packages != null) {
            this.downloadablePackages = packages;
        }
    }

    /**
     * When currentPage already equals the last index, selectPage is called directly instead of
     * moving the pager. Otherwise the pager moves without animation and currentPage is updated. In
     * both cases the indicator is set.
     */
    public void showLastPage() {
        if (viewPager != null) {
            int newPage = pageViews.size() - 1;
            if (newPage != currentPage) {
                viewPager.setCurrentItem(newPage, false);
                currentPage = newPage;
            } else {
                selectPage(newPage);
            }

            indicator.setCurrentPage(newPage);
        }
    }

    /**
     * Same flow as showLastPage, with page 0 as the target.
     */
    public void showFirstPage() {
        if (viewPager != null) {
            int newPage = 0;
            if (currentPage != newPage) {
                viewPager.setCurrentItem(newPage, false);
                currentPage = newPage;
            } else {
                selectPage(0);
            }

            indicator.setCurrentPage(newPage);
        }
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. Message 74503 carries a
     * List<String> of downloaded package guids to filter against; 74504 only notifies the
     * listener.
     */
    private static class RecommendHandler extends Handler {
        WeakReference<RecommendFragment> fragmentRef;

        RecommendHandler(RecommendFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            RecommendFragment thiz = fragmentRef.get();
            if (thiz == null) {
                return;
            }
            switch (msg.what) {
                case 74503:
                    @SuppressWarnings("unchecked")
                    List<String> downloadedPackageIds = (List<String>) msg.obj;
                    thiz.filterDownloadedPackages(downloadedPackageIds);
                    break;
                case 74504:
                    // 下载完后执行回调通知外界
                    if (thiz.listener != null) {
                        thiz.listener.onPackageAllDownload();
                    }
                    break;
            }
        }
    }

    /**
     * Records each download task's progress and state on the matching package ("2" while
     * downloading, "1" when done, "0" on failure), then updates its button. Tasks for packages
     * missing from downloadablePackages or pageViews are ignored.
     */
    private static class PackageStateListener extends DownloadListener {
        WeakReference<RecommendFragment> fragmentRef = null;

        PackageStateListener(RecommendFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStateChanged(DownloadTask task) {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            RecommendFragment thiz = fragmentRef.get();

            int indexes[] = thiz.findPageIndexes(task.getEmojiPackage().getGuid());
            if (indexes[0] == -1 || indexes[1] == -1) {
                return;
            }

            if (task.state.equals(DownloadState.DOWNLOADING)) {
                float progress = task.getProgress() / task.getTotal();
                thiz.downloadablePackages.get(indexes[0]).setDownloadpro(progress);
                thiz.downloadablePackages.get(indexes[0]).setDownstate("2");
                thiz.updateDownloadButton(indexes[1], task, true, progress);
            } else if (task.state.equals(DownloadState.DONE)) {
                thiz.downloadablePackages.get(indexes[0]).setDownstate("1");
                // Resetting progress to -1 makes a later render show the label without a
                // percentage.
                thiz.downloadablePackages.get(indexes[0]).setDownloadpro(-1f);
                thiz.updateDownloadButton(indexes[1], task, false, -1f);
            } else if (task.state.equals(DownloadState.FAIL)) {
                thiz.downloadablePackages.get(indexes[0]).setDownstate("0");
                thiz.downloadablePackages.get(indexes[0]).setDownloadpro(-1f);
                thiz.updateDownloadButton(indexes[1], task, false, -1f);
            }
        }
    }

    /**
     * Reads the same list object as pageViews, so additions and removals made elsewhere are seen
     * after notifyDataSetChanged.
     */
    private class RecommendPagerAdapter extends PagerAdapter {

        private List<View> views;

        public RecommendPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Returns the view's current index, or POSITION_NONE once it has left the list, which is
         * how a closed ad page is dropped from the pager.
         */
        @Override
        public int getItemPosition(Object object) {
            int index = views.indexOf((View) object);
            if (index >= 0) {
                return index;
            }
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself serves as the pager's item object, and isViewFromObject
            // compares it by identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Page last set by showFirstPage or showLastPage; pager swipes do not update it.
     */
    int currentPage = 0;

    /**
     * Reports an impression again for the selected ad, if an ad page is selected.
     */
    @Override
    public void refresh() {
        if (selectedAd != null) {
            selectedAd.reportImpression();
        }
    }

    /**
     * True between onShow and onHide; selectPage reports impressions only while it is true.
     */
    boolean pageShown = false;

    @Override
    public void onShow() {
        // Reports only on the change from hidden to shown, so repeated onShow calls do not repeat
        // the impression.
        if (!pageShown) {
            refresh();
            pageShown = true;
        }
    }

    @Override
    public void onHide() {
        pageShown = false;
    }

    @Override
    public String getCacheKey() {
        return null;
    }
}
