/*
 * Keeps the ordered list of shown emoji packages and a list of recommended packages, loaded from
 * the local database and DownloadLogger on first use, and tells observers when they change. A
 * recommend query goes from preloadRecommend to RecommendQueryCallback, then to RecommendLoadTask
 * on ThreadUtil, then to PackageDetailCallback. PackageDetailCallback stores the package details
 * and reaches applyRecommendResult through PackageCallbackAdapter. That result is held in the
 * pending lists and only replaces the live lists when commitPending runs. Local broadcasts add or
 * remove packages, restart the recommend query or re-check the preset package, and each saved
 * order of package ids is what the next start reads back.
 */
package com.ixdetec.bqmmsdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.valnezo.store.api.endpoints.CategoryApi;
import com.valnezo.store.api.endpoints.PackageApi;
import com.valnezo.store.api.model.ApiResponse;
import com.valnezo.store.api.model.Category;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.cache.EmojiCache;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.util.EmojiConverter;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;

public class EmojiPackageManager extends Observable {

    /**
     * Set once by getInstance; volatile so the double-checked lock publishes a fully built
     * manager.
     */
    private static volatile EmojiPackageManager instance;

    /**
     * Live ordered list of shown packages; its guid order is what savePackageOrder writes.
     */
    private List<EmojiPackage> packages;
    /**
     * Recommended packages, each with downstate "1" when it is already among the shown packages
     * and "0" otherwise; getDownloadedPackages filters it.
     */
    private List<EmojiPackage> downloadedPackages;
    /**
     * Package order staged by applyRecommendResult; while it is non-null, setPackages and the
     * receiver update it too, and commitPending moves it into packages.
     */
    private List<EmojiPackage> pendingPackages;
    /**
     * Recommend list staged by applyRecommendResult, moved into downloadedPackages by
     * commitPending.
     */
    private List<EmojiPackage> pendingDownloaded;


    private IntentFilter intentFilter;
    private PackageChangeReceiver packageReceiver;
    private LocalBroadcastManager broadcastManager;


    /**
     * Stored state is loaded before the receiver is registered, so broadcasts only arrive once
     * packages is set.
     */
    private EmojiPackageManager() {
        initPackages();
        registerReceiver();
    }

    /**
     * The first call builds the manager, which reads the database and registers the receiver with
     * EmojiManager's context, so that context must already be available.
     */
    public static EmojiPackageManager getInstance() {
        if (instance == null) {
            synchronized (EmojiPackageManager.class) {
                if (instance == null) {
                    instance = new EmojiPackageManager();
                }
            }
        }
        return instance;
    }

    @Override
    protected void finalize() throws Throwable {
        unregisterReceiver();
        super.finalize();
    }

    /**
     * Builds packages in one of three orders: the saved showing ids when present, else the saved
     * key order, else the database order reversed.
     */
    private void initPackages() {
        //初始化已下载的表情专辑列表数据
        List<String> showingIds = DownloadLogger.getInstance().getShowingPackageIds();
        EmojiDatabase db = EmojiDatabase.getInstance();
        List<EmojiPackage> allPackages = db.loadEmojiPackages();

        if (allPackages == null) {
            allPackages = new ArrayList<>();
        }

        // Saved ids win: packages follow that id order, ids with no database row are skipped, and
        // database rows with no saved id are left out.
        if (showingIds != null) {
            List<EmojiPackage> sequent = new ArrayList<>();
            for (int m = 0; m < showingIds.size(); m++) {
                String id = showingIds.get(m);
                for (int n = 0; n < allPackages.size(); n++) {
                    EmojiPackage emojiPackage = allPackages.get(n);
                    if (id.equals(emojiPackage.getGuid())) {
                        emojiPackage.setEmojis(db.findEmojisByPackage(emojiPackage.getGuid()));
                        sequent.add(emojiPackage);
                        break;
                    }
                }
            }
            this.packages = sequent;
        } else {
            // No saved showing ids: fall back to a JSON array of guids.
            String keyList = DownloadLogger.getInstance().getKeyOrderFile();
            if (!TextUtils.isEmpty(keyList)) {
                // A parse error can only be thrown while keyOrder is read, before any entry is
                // removed, so allPackages then stays in plain database order, not reversed.
                try {
                    JSONArray jsonArray = new JSONArray(keyList);
                    List<String> keyOrder = new ArrayList<>();
                    for (int n = 0; n < jsonArray.length(); n++) {
                        keyOrder.add(jsonArray.getString(n));
                    }
                    List<EmojiPackage> sequent = new ArrayList<>();
                    for (int n = 0; n < keyOrder.size(); n++) {
                        for (int m = 0; m < allPackages.size(); m++) {
                            if (keyOrder.get(n).equals(allPackages.get(m).getGuid())) {
                                sequent.add(allPackages.get(m));
                                // Removing the matched entry keeps a repeated guid from adding a
                                // package twice. For key order [b, a, b] and database [a, b, c],
                                // the result is [b, a], and c is dropped because allPackages is
                                // replaced by sequent.
                                allPackages.remove(m);
                                break;
                            }
                        }
                    }
                    allPackages = sequent;
                } catch (JSONException e) {
                    //使用db表中的默认顺序
                }
            } else {
                Collections.reverse(allPackages);
            }
            // In this branch packages and allPackages are the same list, so the preset package
            // appended next also counts in the recommend check below.
            this.packages = allPackages;
        }
        // Must run after packages is set, because it iterates and appends to that list and then
        // saves its order.
        initPresetPackages();

        List<EmojiPackage> recommendPackages = DownloadLogger.getInstance()
                .getRecommendPackages();
        // Each stored recommended package is marked "1" if its guid is in allPackages and "0"
        // otherwise; with saved showing ids, allPackages is the whole database list, not the shown
        // order.
        if (recommendPackages != null) {
            for (EmojiPackage recommended : recommendPackages) {
                recommended.setDownstate("0");
                for (EmojiPackage showing : allPackages) {
                    if (showing.getGuid().equals(recommended.getGuid())) {
                        recommended.setDownstate("1");
                        break;
                    }
                }
            }
        }
        // Null when nothing is stored; getDownloadedPackages then returns null.
        downloadedPackages = recommendPackages;
    }

    /**
     * Chooses the preset package from the API token and reloads every shown package's emojis from
     * the database. The preset is appended at the end only when it is neither shown nor in the
     * deleted id list, and the order is saved either way.
     */
    private void initPresetPackages() {
        boolean has = false;
        boolean hasDeleted = false;
        EmojiDatabase db = EmojiDatabase.getInstance();
        EmojiPackage presetEmojiPackage;
        if ("English".equals(ApiConfig.getApiToken())) {
            presetEmojiPackage = PresetPackages.getEnglishPackage();
        } else {
            presetEmojiPackage = PresetPackages.getDefaultPackage();
        }
        for (EmojiPackage emojiPackage : packages) {
            emojiPackage.setEmojis(db.findEmojisByPackage(emojiPackage.getGuid()));
            if (TextUtils.equals(emojiPackage.getGuid(), presetEmojiPackage.getGuid())) {
                has = true;
            }
        }
        List<String> deletedPackIds = DownloadLogger.getInstance().getDeletedPackageIds();
        if (deletedPackIds != null && deletedPackIds.size() > 0) {
            for (int n = 0; n < deletedPackIds.size(); n++) {
                String deletedId = deletedPackIds.get(n);
                if (deletedId.equals(presetEmojiPackage.getGuid())) {
                    hasDeleted = true;
                }
            }
        }
        if (!has && !hasDeleted) {
            this.packages.add(presetEmojiPackage);
        }
        savePackageOrder(packages);
    }

    /**
     * Queries only when no query is in flight and the stored expiry time has passed.
     * RecommendQueryCallback clears queryingRecommend on success or failure, and RecommendLoadTask
     * saves the new expiry.
     */
    public void preloadRecommend() {
        if (queryingRecommend) {
            return;
        }

        long expire = DownloadLogger.getInstance().getRecommendExpireTime();
        if (expire < System.currentTimeMillis()) {
            queryingRecommend = true;
            CategoryApi categoryApi = new CategoryApi();
            categoryApi.getRecommendedCategories(new RecommendQueryCallback(this));
        }
    }

    /**
     * Package-private so RecommendQueryCallback can reset it.
     */
    Boolean queryingRecommend = false;

    /**
     * New preloads go in front of the shown packages, except those whose guid is in the deleted id
     * list or already shown. The result is staged in pendingPackages, while its order is saved at
     * once.
     */
    final void applyRecommendResult(List<EmojiPackage> recommends, List<EmojiPackage> preloads
    ) {
        if (preloads != null && preloads.size() > 0) {
            List<EmojiPackage> updatedPackages = new ArrayList<>();
            updatedPackages.addAll(packages);
            List<String> deletedPackageIds = DownloadLogger.getInstance()
                    .getDeletedPackageIds();
            // Walking preloads backwards while inserting at index 0 keeps their own order: for
            // preloads [A, B] and packages [X], B gives [B, X], then A gives [A, B, X].
            for (int n = preloads.size() - 1; n >= 0; n--) {
                EmojiPackage newPackage = preloads.get(n);
                boolean isNew = true;
                if (deletedPackageIds != null) {
                    boolean isNewTemp = true;
                    for (String deletedId : deletedPackageIds) {
                        if (deletedId.equals(newPackage.getGuid())) {
                            isNewTemp = false;
                            break;
                        }
                    }
                    isNew = isNewTemp;
                }
                if (isNew) {
                    for (EmojiPackage installed : packages) {
                        if (installed.getGuid().equals(newPackage.getGuid())) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) {
                        updatedPackages.add(0, newPackage);
                    }
                }
            }
            pendingPackages = updatedPackages;
            savePackageOrder(updatedPackages);

            // Downstate is judged against the staged order, which already includes the new
            // preloads.
            for (EmojiPackage recommended : recommends) {
                recommended.setDownstate("0");

                for (EmojiPackage showing : updatedPackages) {
                    if (recommended.getGuid().equals(showing.getGuid())) {
                        recommended.setDownstate("1");
                        break;
                    }
                }
            }
        } else {
            // With no preloads nothing is staged for packages, and downstate is judged against the
            // live list.
            for (EmojiPackage recommended : recommends) {
                recommended.setDownstate("0");

                for (EmojiPackage showing : packages) {
                    if (recommended.getGuid().equals(showing.getGuid())) {
                        recommended.setDownstate("1");
                        break;
                    }
                }
            }
        }
        // Takes effect only once commitPending runs.
        pendingDownloaded = recommends;
    }

    /**
     * Writes guids in list order; initPackages reads this back as the showing ids at the next
     * start.
     */
    private void savePackageOrder(List<EmojiPackage> packages) {
        List<String> showingPIds = new ArrayList<>(packages.size());
        for (EmojiPackage pack : packages) {
            showingPIds.add(pack.getGuid());
        }
        DownloadLogger.getInstance().saveShowingPackageIds(showingPIds);
    }

    /**
     * Swaps staged results into the live lists and notifies observers only if at least one list
     * was swapped; with nothing staged it does nothing.
     */
    public void commitPending() {
        boolean needChange = false;
        if (pendingDownloaded != null) {
            downloadedPackages = pendingDownloaded;
            pendingDownloaded = null;
            needChange = true;
        }
        if (pendingPackages != null) {
            packages = pendingPackages;
            pendingPackages = null;
            needChange = true;
        }
        if (needChange) {
            setChanged();
            notifyObservers();
        }
    }

    /**
     * A new list, so callers can reorder it without touching the live list; the package objects
     * themselves are shared.
     */
    public List<EmojiPackage> getPackages() {
        return new ArrayList<>(packages);
    }

    /**
     * The caller's list itself becomes the live list and observers are notified. When results are
     * staged, staged packages absent from the new list are kept in front of it: staged [A, B, C]
     * and new [C, D] give [A, B, C, D], and that order is both staged and saved.
     */
    public void setPackages(List<EmojiPackage> packages) {
        if (this.pendingPackages != null) {
            List<EmojiPackage> updatedPackages = new ArrayList<>();
            for (int i = 0; i < pendingPackages.size(); i++) {
                EmojiPackage oldPackage = pendingPackages.get(i);
                boolean isPending = true;
                for (EmojiPackage updatedPackage : packages) {
                    if (oldPackage.getGuid().equals(updatedPackage.getGuid())) {
                        isPending = false;
                        break;
                    }
                }
                if (isPending) {
                    updatedPackages.add(oldPackage);
                }
            }
            updatedPackages.addAll(packages);
            pendingPackages = updatedPackages;
            savePackageOrder(updatedPackages);
        } else {
            savePackageOrder(packages);
        }
        this.packages = packages;
        setChanged();
        notifyObservers();
    }

    /**
     * Recommended packages not yet shown (downstate "0"); null when the recommend list is null or
     * empty, and an empty list when all are shown.
     */
    public List<EmojiPackage> getDownloadedPackages() {
        return filterNotDownloaded(downloadedPackages);
    }

    private <T> boolean isNotEmpty(List<T> ts) {
        return !(ts == null || ts.size() <= 0);
    }

    /**
     * Builds a new list, so changes to the result leave downloadedPackages as it was.
     */
    private List<EmojiPackage> filterNotDownloaded(List<EmojiPackage> packages) {
        if (isNotEmpty(packages)) {
            List<EmojiPackage> packages2 = new ArrayList<>();
            for (int i = 0; i < packages.size(); i++) {
                EmojiPackage package_ = packages.get(i);
                if (package_.getDownstate().equals("0")) {
                    packages2.add(packages.get(i));
                }
            }
            return packages2;
        }
        return null;
    }

    /**
     * Listens for the "notification_package" action on the app-local broadcast bus with
     * EmojiManager's context; the constructor calls it.
     */
    public void registerReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("notification_package");
        packageReceiver = new PackageChangeReceiver();
        // 构建广播支持
        broadcastManager = LocalBroadcastManager.getInstance(EmojiManager.getInstance()
                .getContext());
        broadcastManager.registerReceiver(packageReceiver, intentFilter);
    }

    /**
     * Does nothing if registerReceiver never ran.
     */
    public void unregisterReceiver() {
        if (broadcastManager != null && packageReceiver != null) {
            broadcastManager.unregisterReceiver(packageReceiver);
        }
    }

    /**
     * Acts only when the "notification_package" extra is "1", dispatching on the
     * "packagechange_action" extra; other actions are ignored.
     */
    private class PackageChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("notification_package")) {
                String resultAction = intent
                        .getStringExtra("notification_package");
                String action = intent.getStringExtra("packagechange_action");
                if (resultAction.equals("1")
                        && action.equals("packagechange_action_add")) {
                    boolean isChanged = false;
                    EmojiPackage add = (EmojiPackage) intent
                            .getSerializableExtra("packagechange_package");
                    String packId = intent
                            .getStringExtra("packagechange_content");
                    // A serialized package takes precedence over the content id, and the content
                    // id "Recommend_pr" with no package only triggers an observer notification.
                    if (add != null) {
                        packId = add.getGuid();
                    } else if (TextUtils.equals(packId, "Recommend_pr")) {
                        packId = null;
                        isChanged = true;
                    }
                    if (packId != null) {
                        boolean notExist = true;
                        for (EmojiPackage pack : packages) {
                            if (pack.getGuid().equals(packId)) {
                                notExist = false;
                                break;
                            }
                        }
                        // Marks the matching recommended entry as shown, even when only an id was
                        // sent.
                        if (EmojiPackageManager.this.isNotEmpty(downloadedPackages)) {
                            for (EmojiPackage pack : downloadedPackages) {
                                if (pack.getGuid().equals(packId)) {
                                    pack.setDownstate("1");
                                    isChanged = true;
                                    break;
                                }
                            }
                        }
                        // Only a full package object can be inserted: it goes to the front of the
                        // live list and is moved to the front of the staged list, whose order is
                        // then saved instead of the live one.
                        if (notExist && add != null) {
                            packages.add(0, add);
                            isChanged = true;
                            if (pendingPackages != null) {
                                for (int n = 0; n < pendingPackages.size(); n++) {
                                    if (pendingPackages.get(n).getGuid().equals(packId)) {
                                        pendingPackages.remove(n);
                                        break;
                                    }
                                }
                                pendingPackages.add(0, add);
                                savePackageOrder(pendingPackages);
                            } else {
                                savePackageOrder(packages);
                            }
                        }
                    }
                    if (isChanged) {
                        setChanged();
                        notifyObservers();
                    }
                } else if (resultAction.equals("1")
                        && action.equals("packagechange_action_remove")) {
                    // Removes the package from the live and staged lists and marks its recommended
                    // entry "0". The staged order is saved when present, else the live one, even
                    // when nothing matched.
                    boolean isChanged = false;
                    EmojiPackage remove = (EmojiPackage) intent
                            .getSerializableExtra("packagechange_package");
                    String packId = intent
                            .getStringExtra("packagechange_content");
                    if (remove != null) {
                        packId = remove.getGuid();
                    }
                    if (packId != null) {
                        for (int n = 0; n < packages.size(); n++) {
                            if (packages.get(n).getGuid().equals(packId)) {
                                packages.remove(n);
                                isChanged = true;
                                break;
                            }
                        }
                        if (EmojiPackageManager.this.isNotEmpty(downloadedPackages)) {
                            for (EmojiPackage pack : downloadedPackages) {
                                if (pack.getGuid().equals(packId)) {
                                    pack.setDownstate("0");
                                    isChanged = true;
                                    break;
                                }
                            }
                        }
                        if (pendingPackages != null) {
                            for (int n = 0; n < pendingPackages.size(); n++) {
                                if (pendingPackages.get(n).getGuid().equals(packId)) {
                                    pendingPackages.remove(n);
                                    break;
                                }
                            }
                            savePackageOrder(pendingPackages);
                        } else {
                            savePackageOrder(packages);
                        }
                    }
                    if (isChanged) {
                        setChanged();
                        notifyObservers();
                    }
                } else if (resultAction.equals("1")
                        && action.equals("packagechange_action_queryrecommendandpreload")) {
                    // Clears the current recommend list in place before querying again;
                    // preloadRecommend may still skip the query if the expiry has not passed or a
                    // query is in flight.
                    if (downloadedPackages != null) {
                        downloadedPackages.clear();
                    }
                    EmojiPackageManager.this.preloadRecommend();
                } else if (resultAction.equals("1")
                        && action.equals("packagechange_action_add_presetemojipackage")) {

                    // Re-checks the preset package against the current list; observers are not
                    // notified here.
                    initPresetPackages();
                }
            }
        }
    }

    /**
     * Returns without calling the listener when FileUtils reports requests disabled; packIds is a
     * "$"-joined list of guids.
     */
    private void loadPackageDetail(String packIds, Context context,
                                   OnPackagesLoadedListener loadedListener) {
        if (FileUtils.isRequestDisabled()) {
            return;
        }
        PackageApi packageApi = new PackageApi();
        packageApi.getPackages(packIds, new PackageDetailCallback(this, context, loadedListener));
    }

    /**
     * Holds the categories from the recommend query; timestamp comes from that response and is
     * stored as the next expiry time.
     */
    class RecommendLoadTask implements Runnable {
        private List<Category> categories;
        private long timestamp;

        RecommendLoadTask(List<Category> categories, long timestamp) {
            this.categories = categories;
            this.timestamp = timestamp;
        }

        // Gives callbacks outside this class access to the enclosing manager.
        EmojiPackageManager getManager() {
            return EmojiPackageManager.this;
        }

        @Override
        public void run() {
            List<EmojiPackage> recommends = null;
            List<EmojiPackage> preloads = null;
            // A later category of the same type replaces an earlier one's list.
            for (Category category : categories) {
                if ("recommend".equals(category.getType())) {
                    List<ApiResponse> packageItems = category.getItems();
                    recommends = EmojiConverter.toPackages(EmojiManager.getInstance()
                            .getContext(), packageItems);
                } else if ("preloads".equals(category.getType())) {
                    List<ApiResponse> packageItems = category.getItems();
                    preloads = EmojiConverter.toPackages(EmojiManager.getInstance()
                            .getContext(), packageItems);
                }
            }
            // Details are fetched only for a non-empty preload list, so only then is
            // applyRecommendResult reached and a recommend list staged.
            if (preloads != null && preloads.size() > 0) {
                List<String> packIds = new ArrayList<>(preloads.size());
                for (EmojiPackage pack : preloads) {
                    packIds.add(pack.getGuid());
                }
                String params = "";
                // Joins ids with "$" and no trailing separator: [p1, p2, p3] becomes "p1$p2$p3".
                for (int i = 0; i < packIds.size(); i++) {
                    if (i != packIds.size() - 1) {
                        params += packIds.get(i) + "$";
                    } else {
                        params += packIds.get(i);
                    }
                }
                loadPackageDetail(params, EmojiManager.getInstance()
                                .getContext(),
                        new PackageCallbackAdapter(this, recommends));
            }
            // Recommends and the expiry are saved whether or not details load, so initPackages
            // reads them at the next start and preloadRecommend waits for the new expiry.
            if (recommends != null) {
                DownloadLogger.getInstance().saveRecommendPackages(recommends);
            }
            DownloadLogger.getInstance().saveRecommendExpireTime(timestamp);
        }
    }

    /**
     * Receives the detailed preload packages once they are converted.
     */
    interface OnPackagesLoadedListener {
        void onPackagesLoaded(List<EmojiPackage> packages);
    }

    /**
     * Wraps deletePackages so it can be handed to ThreadUtil; a null list is skipped.
     */
    class PackageSaveTask implements Runnable {
        private List<EmojiPackage> packages;

        PackageSaveTask(List<EmojiPackage> packages) {
            this.packages = packages;
        }

        @Override
        public void run() {
            if (this.packages != null) {
                deletePackages(this.packages);
            }
        }
    }

    // Stores the packages and their emojis in the database, then refreshes the emoji cache.
    private void deletePackages(List<EmojiPackage> packages) {
        EmojiDatabase db = EmojiDatabase.getInstance();
        // Walks the list from last to first, writing each package before its emojis; getEmojis()
        // must return a non-null list, since its size is read.
        for (int i = packages.size() - 1; i >= 0; i--) {
            EmojiPackage dPkg = packages.get(i);

            db.saveEmojiPackage(dPkg);

            for (int j = 0; j < dPkg.getEmojis().size(); j++) {
                Emoji emoji = dPkg.getEmojis().get(j);
                db.saveEmoji(emoji);
            }
        }

        // Runs only after every package and emoji has been written.
        EmojiCache.getInstance().refresh();
    }
}
