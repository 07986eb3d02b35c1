/*
 * Central singleton of the sticker SDK. It keeps the application context and app key, and on
 * initialisation starts the package controller, database, context helper and a background web gif
 * cleanup. It also holds weak references to the current keyboard and edit view, plus the listener
 * and stores that other parts set and read back. A fixed pool of 10 threads is created with the
 * instance and shared through getExecutor.
 */
package com.ixdetec.bqmmsdk.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnezo.store.activity.DTStoreEmojiDetailActivity;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.ixdetec.baseframe.utils.DensityUtil;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.core.DefaultStatusHolder;
import com.ixdetec.bqmmsdk.core.EmojiFetcher;
import com.ixdetec.bqmmsdk.core.PackageController;
import com.ixdetec.bqmmsdk.emojikeyboard.handler.EmojiStore;
import com.ixdetec.bqmmsdk.emojikeyboard.handler.WebStore;
import com.ixdetec.bqmmsdk.manager.helper.ContextHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EmojiManager {

    private static EmojiManager instance;
    Context context;
    /**
     * Weak references let the keyboard and edit view be collected along with their screens; the
     * getters return null once the view is gone or was never set.
     */
    private WeakReference<DTStoreKeyboard> keyboardRef;
    private WeakReference<DTStoreEditView> editViewRef;
    private android.support.v4.content.LocalBroadcastManager broadcastManager;
    private String appKey;
    private StatusHolder statusHolder;
    private StickerSendListener dataListener;
    private EmojiStore emojiStore;
    private WebStore webStore;
    /**
     * getEmojiMap returns this map itself, so callers share and change the same instance.
     */
    private Map<String, Emoji> emojiMap = new HashMap<String, Emoji>();
    private Boolean flag = true;
    private static ExecutorService executor;

    public synchronized static EmojiManager getInstance() {
        if (instance == null) {
            instance = new EmojiManager();
            // The pool is created only with the first instance and is static, so every later
            // caller gets the same 10 threads.
            executor = Executors.newFixedThreadPool(10);
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public void init(Context context, String packageId, String appKey) {
        initWithExtra(context, packageId, appKey, "");
    }

    public Context getContext() {
        return context;
    }

    public void initWithExtra(Context context, String packageId, String appKey, String extra) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to an Activity. This must happen before the broadcast below, which reads the
        // field.
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        // When PackageController reports a changed package id, a local broadcast asks receivers to
        // query recommendations and preload. This happens before the SDK setup in initSdk runs.
        if (PackageController.getInstance().isPackageChanged(packageId)) {
            sendPackageChangeBroadcast("packagechange_action_queryrecommendandpreload");
        }
        initSdk(this.context);
    }

    private void initSdk(Context context) {
        // The order is: prepare the package controller, open the database and context helper, set
        // the shared padding to 8dp converted to pixels, refresh the packages, then start the web
        // gif cleanup.
        PackageController.getInstance().prepare();
        EmojiDatabase.init(context);
        ContextHelper.init(context);
        com.ixdetec.bqmmsdk.resourceutil.ResourceDimens.padding = DensityUtil.dipToPx(8.0F);
        PackageController.getInstance().refresh();
        // false means trimming records beyond the newest 100, not draining them all.
        preloadWebGifs(false);
    }

    private void sendPackageChangeBroadcast(String content) {
        // A local broadcast stays inside this app's process.
        broadcastManager = android.support.v4.content.LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("notification_package");
        intent.putExtra("notification_package", "1");
        intent.putExtra("packagechange_action", content);
        broadcastManager.sendBroadcast(intent);
    }

    public void bindKeyboard() {
        // Initialises the keyboard only if it is still alive, and installs a DefaultStatusHolder
        // when none is set.
        DTStoreKeyboard mKeyboard = keyboardRef.get();
        if (mKeyboard != null) {
            initKeyboard(mKeyboard);
        }
        if (statusHolder == null) {
            statusHolder = new DefaultStatusHolder();
        }
    }

    private void initKeyboard(DTStoreKeyboard mKeyboard) {
        mKeyboard.initKeyboard();
    }

    public void openEmojiDetail(Context context, String packageId) {
        Intent intent = new Intent(context, DTStoreEmojiDetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail activity receives the package id under the Emoji_Detail_Code extra.
        bundle.putString("Emoji_Detail_Code", packageId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void fetchEmojis(List<String> codes, EmojiFetchCallback listener) {
        EmojiFetcher.fetchEmojis(codes, listener);
    }

    public void preloadWebGifs(boolean flag) {
        // Each call starts a new plain thread rather than using the shared executor; true drains
        // all web gif records, false trims to the newest 100.
        new Thread(new WebGifPreloader(this, flag)).start();
    }

    public DTStoreKeyboard getKeyboard() {
        return keyboardRef != null ? keyboardRef.get() : null;
    }

    public void setKeyboard(DTStoreKeyboard keyboard) {
        // Passing null clears the stored reference instead of wrapping null.
        if (keyboard != null) {
            this.keyboardRef = new WeakReference<DTStoreKeyboard>(keyboard);
        } else {
            this.keyboardRef = null;
        }
    }

    public DTStoreEditView getEditView() {
        return editViewRef != null ? editViewRef.get() : null;
    }

    public void setEditView(DTStoreEditView editView) {
        if (editView != null) {
            this.editViewRef = new WeakReference<DTStoreEditView>(editView);
        } else {
            this.editViewRef = null;
        }
    }

    public StickerSendListener getDataListener() {
        return dataListener;
    }

    public void setDataListener(StickerSendListener listener) {
        this.dataListener = listener;
    }

    public EmojiStore getEmojiStore() {
        return emojiStore;
    }

    public void setEmojiStore(EmojiStore emojiStore) {
        this.emojiStore = emojiStore;
    }

    public WebStore getWebStore() {
        return webStore;
    }

    public void setWebStore(WebStore webStore) {
        this.webStore = webStore;
    }

    public Map<String, Emoji> getEmojiMap() {
        return emojiMap;
    }

    public String getAppKey() {
        return appKey;
    }

    public Boolean getFlag() {
        return flag;
    }

}
