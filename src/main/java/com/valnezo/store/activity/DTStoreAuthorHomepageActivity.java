/*
 * Shows an author's page: a header filled from intent extras above a one-group expandable list of
 * packages with live download buttons. onCreate builds the views, hands the author guid to
 * EmojiPackage.findByAuthor and installs an empty placeholder adapter. loadPackages runs
 * AuthorHomepageLoadTask on a new thread, and AuthorHandler passes a list of downloaded guids to
 * updateList, which recomputes each package's state and creates or refreshes the real adapter.
 * While resumed, DownloadStateListener writes progress into the package models and onto the
 * visible button. States are strings: "0" not downloaded, "1" downloaded, "2" downloading.
 */
package com.valnezo.store.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmsdk.adapter.PackageExpandableAdapter;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.download.DownloadTask;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.ui.AuthorHeaderView;
import com.ixdetec.bqmmsdk.ui.LayoutFactory;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.widget.DownloadButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class DTStoreAuthorHomepageActivity extends Activity implements Observer {
    private ExpandableListView listView;
    /**
     * Null until the first updateList; the placeholder set in onCreate is not stored here, and
     * DownloadStateListener ignores events while this is null.
     */
    private PackageExpandableAdapter adapter;
    /**
     * Registered in onResume and unregistered in onPause, so download events reach this screen
     * only while it is in the foreground.
     */
    private DownloadListener downloadListener = new DownloadStateListener(this);
    /**
     * The single group shown in the list; updateList, indexOfPackage and the download callbacks
     * all index into its package list.
     */
    PackageCategoryBean category = new PackageCategoryBean();
    /**
     * A no-argument Handler binds to the looper of the thread constructing the activity, the main
     * thread, so handleMessage and updateList run there.
     */
    AuthorHandler handler = new AuthorHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout mainView = new LinearLayout(this);
        mainView.setBackgroundColor(Color.WHITE);
        mainView.setOrientation(LinearLayout.VERTICAL);
        View titleBar = LayoutFactory.createTitleBar(this);
        mainView.addView(titleBar);
        listView = new ExpandableListView(this);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        listView.setScrollingCacheEnabled(true);
        listView.setGroupIndicator(null);
        listView.setBackgroundColor(Color.WHITE);
        AuthorHeaderView header = new AuthorHeaderView(this);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(header);
        mainView.addView(listView);
        setContentView(mainView);
        // The title bar's tag is read as a map from names to view ids; a missing key makes get
        // return null and the unboxing in findViewById throw.
        Map<String, Integer> tagMap = (Map<String, Integer>) titleBar.getTag();
        LinearLayout backBtn = (LinearLayout) titleBar
                .findViewById(tagMap.get("titleViewButtonBack"));
        backBtn.setClickable(true);
        backBtn.setOnClickListener(new AuthorHomepageBackListener(this));
        TextView titleText = (TextView) titleBar
                .findViewById(tagMap.get("titleViewTextViewText"));
        titleText.setText("表情作者主页");
        // Any absent extra yields null; only the description is checked before it is used.
        String guid = getIntent().getStringExtra("author_guid");
        String iconUrl = getIntent().getStringExtra("author_icon");
        String name = getIntent().getStringExtra("author_name");
        String description = getIntent().getStringExtra("author_description");
        ImageLoader2.forView(header.iconView).load(iconUrl);
        header.nameView.setText(name);
        // A null or empty description hides the view entirely.
        if (!TextUtils.isEmpty(description)) {
            header.descriptionView.setText(description);
        } else {
            header.descriptionView.setVisibility(View.GONE);
        }
        EmojiPackage.findByAuthor(guid, new AuthorPackagesCallback(this));
        category.setCategoryName("表情专辑");
        // This placeholder gives the list view an adapter from the start with an empty list. It is
        // not kept in the adapter field, so the first updateList replaces it.
        listView.setAdapter(new PackageExpandableAdapter(this, (List) (new ArrayList()), null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        DownloadObserverHub.getInstance().register(downloadListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadObserverHub.getInstance().unregister(downloadListener);
    }

    @Override
    public void update(Observable arg0, Object arg1) {
    }

    @Override
    protected void onDestroy() {
        EmojiPackageManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    /**
     * Each call starts a new thread running AuthorHomepageLoadTask with this activity.
     */
    private void loadPackages() {
        Thread t = new Thread(new AuthorHomepageLoadTask(this));
        t.start();
    }

    /**
     * The checks run in this order: a package not marked "2" is reset to "0", the download logger
     * can then mark it "2", and membership in downloadedGuids finally forces "1". Example: a
     * package that was "1" but is no longer in downloadedGuids and is not downloading ends as "0";
     * one set to "2" by an earlier progress event stays "2" even if the logger no longer reports
     * it.
     */
    private void updateList(List<String> downloadedGuids) {
        for (int i = 0; i < category.getEmojiPackages().size(); i++) {
            EmojiPackage emojiPackage = category.getEmojiPackages().get(i);
            if (emojiPackage.getDownstate() == null
                    || !emojiPackage.getDownstate().equals("2")) {
                category.getEmojiPackages().get(i).setDownstate("0");
            }
            String state = DownloadLogger.getInstance().getPackageDownState(
                    emojiPackage.getGuid());
            if (state != null && state.equals("downloading")) {
                emojiPackage.setDownstate("2");
            }
            if (downloadedGuids.contains(emojiPackage.getGuid())) {
                emojiPackage.setDownstate("1");
            }
        }
        // The first call builds the real adapter around category and expands group 0 so the
        // packages show. Later calls only refresh, because the adapter already holds this same
        // category object.
        if (adapter == null) {
            List<PackageCategoryBean> categories = new ArrayList<PackageCategoryBean>(1);
            categories.add(category);
            adapter = new PackageExpandableAdapter(this, categories, null);
            listView.setAdapter(adapter);
            listView.expandGroup(0);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    final void reload() {
        loadPackages();
    }

    /**
     * Collects the guids of the packages EmojiPackageManager currently holds; when it holds none,
     * the result is an empty list.
     */
    final List<String> getDownloadedGuids() {
        List<EmojiPackage> downloaded = EmojiPackageManager
                .getInstance().getPackages();
        List<String> guids = new ArrayList<String>();
        for (int i = 0; i < downloaded.size(); i++) {
            guids.add(downloaded.get(i).getGuid());
        }
        return guids;
    }

    /**
     * Holds the activity weakly so this listener, once registered with DownloadObserverHub, does
     * not keep a finished activity reachable.
     */
    private static class DownloadStateListener extends DownloadListener {
        WeakReference<DTStoreAuthorHomepageActivity> activityRef;

        DownloadStateListener(final DTStoreAuthorHomepageActivity activity) {
            super();
            this.activityRef = new WeakReference<DTStoreAuthorHomepageActivity>(activity);
        }

        @Override
        public void onStateChanged(final DownloadTask task) {
            if (activityRef == null) {
                return;
            }
            DTStoreAuthorHomepageActivity activity = activityRef.get();
            // Events arriving before the first updateList are skipped, because no real adapter
            // exists yet.
            if (activity == null || activity.adapter == null) {
                return;
            }
            int index = activity.indexOfPackage(task.getEmojiPackage().getGuid());
            // Ignores downloads of packages that are not in this page's list.
            if (index == -1) {
                return;
            }
            if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                // f is the completed fraction; zero progress is mapped to -1, which
                // updateDownloadButton treats as nothing to display.
                float f = task.getProgress() / task.getTotal();
                if (task.getProgress() == 0.0F) {
                    f = -1;
                }
                // The model is written before the button update, so the downloadpro check there
                // sees this value.
                activity.category.getEmojiPackages().get(index).setDownloadpro(f);
                activity.category.getEmojiPackages().get(index).setDownstate("2");
                activity.updateDownloadButton(index, task, true, f);
            } else if (task.state.equals(DownloadTask.DownloadState.DONE)) {
                // Finished and failed downloads both clear progress to -1, setting state "1" or
                // "0" respectively.
                activity.category.getEmojiPackages().get(index).setDownstate("1");
                activity.category.getEmojiPackages().get(index).setDownloadpro(-1);
                activity.updateDownloadButton(index, task, false, -1);
            } else if (task.state.equals(DownloadTask.DownloadState.FAIL)) {
                activity.category.getEmojiPackages().get(index).setDownstate("0");
                activity.category.getEmojiPackages().get(index).setDownloadpro(-1);
                activity.updateDownloadButton(index, task, false, -1);
            }
        }
    }

    /**
     * Linear search by guid; returns an index into the category's package list, or -1 when the
     * guid is absent.
     */
    private int indexOfPackage(final String packageGuid) {
        for (int i = 0; i < category.getEmojiPackages().size(); i++) {
            if (category.getEmojiPackages().get(i).getGuid().equals(packageGuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Changes the row only when it is on screen; otherwise only the state already stored on the
     * package has changed.
     */
    private void updateDownloadButton(int currentIndex, DownloadTask task,
                                      boolean isDownloading, float size) {
        int visibleFirstIndex = listView.getFirstVisiblePosition();
        int visibleLastIndex = listView.getLastVisiblePosition();
        if (toListPosition(currentIndex) == -1) {
            return;
        }
        // Both sides are list positions, which count the header rows, so the converted index is
        // compared with the visible range.
        if (toListPosition(currentIndex) <= visibleLastIndex
                && toListPosition(currentIndex) >= visibleFirstIndex) {
            // The row view is found by an id equal to its list position, and the button inside it
            // by a fixed id.
            View packageView = listView.findViewById(toListPosition(currentIndex));
            View button = packageView.findViewById(570425348);
            if (button != null && button instanceof DownloadButton) {
                if (isDownloading) {
                    DownloadButton dBtn = (DownloadButton) button;
                    dBtn.setMode(1);
                    // Example: size 0.25 shows Math.round(25.0) = 25 with the downloading text; a
                    // stored -1 means progress was zero, so only the mode and the enabled state
                    // change.
                    if (category.getEmojiPackages().get(currentIndex).getDownloadpro() != -1) {
                        dBtn.setProgress(ResourceStrings.Text.downloadingProgress,
                                Math.round(size * 100));
                        dBtn.setProgressColor(ColorResources.getColor(
                                "bqmm_download_button_progress_color", Color.WHITE));
                        dBtn.setProgressBackgroundColor(ColorResources.getColor(
                                "bqmm_download_button_progress_background_color", Color.WHITE));
                    }
                    button.setEnabled(false);
                } else {
                    // DONE disables the button and styles it as downloaded; FAIL re-enables it
                    // with the download label so the download can be started again.
                    if (task.state.equals(DownloadTask.DownloadState.DONE)) {
                        button.setEnabled(false);
                        DownloadButton dBtn = (DownloadButton) button;
                        dBtn.setProgress(ResourceStrings.Text.downloadComplete, 0);
                        dBtn.setLabel(ResourceStrings.Text.downloaded);
                        dBtn.setTextColor(ColorResources.getColor(
                                "bqmm_download_button_text_color_downloaded", 0xFFBCBCBC));
                        dBtn.setBorderColor(ColorResources.getColor(
                                "bqmm_download_button_border_color_downloaded", 0xFFBCBCBC));
                        button.setBackgroundColor(ColorResources.getColor(
                                "bqmm_download_button_background_color_downloaded",
                                Color.WHITE));
                        dBtn.setMode(0);
                    } else if (task.state.equals(DownloadTask.DownloadState.FAIL)) {
                        DownloadButton dBtn = (DownloadButton) button;
                        dBtn.setMode(0);
                        button.setEnabled(true);
                        dBtn.setLabel(ResourceStrings.Text.download);
                        dBtn.setTextColor(ColorResources.getColor(
                                "bqmm_download_button_text_color_download", 0xFF1AC6DF));
                        dBtn.setBorderColor(ColorResources.getColor(
                                "bqmm_download_button_border_color_download", 0xFFBCBCBC));
                        button.setBackgroundColor(ColorResources.getColor(
                                "bqmm_download_button_background_color_download", Color.WHITE));
                    }
                }
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive; once the activity is gone, messages are dropped.
     */
    static class AuthorHandler extends Handler {
        private WeakReference<DTStoreAuthorHomepageActivity> activityRef;

        AuthorHandler(final DTStoreAuthorHomepageActivity activity) {
            activityRef = new WeakReference<DTStoreAuthorHomepageActivity>(activity);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Only this what code is handled, and msg.obj must then be a List<String> of guids.
            if (msg.what == 74502) {
                List<String> downloadGuids = (List<String>) msg.obj;
                DTStoreAuthorHomepageActivity activity = activityRef.get();
                if (activity != null) {
                    activity.updateList(downloadGuids);
                }
            }
        }
    }

    // Header view occupies the first list positions, so package rows are offset by two.
    private int toListPosition(int position) {
        return position + 2;
    }
}
