/*
 * Package-level facade over ShopStatistics: each method forwards to the matching static call
 * there. initialize is the call that stores a context, which getCollectionManager and the SDK
 * setup rely on. The other calls either post work to the ShopStatistics handler or set the shared
 * listeners and providers that later callbacks read.
 */
package com.valnezo.store;

import android.content.Context;

import com.valnezo.sdk.SdkEntry;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.visible.config.DTGifKeyboardConfigProvider;
import com.valnezo.store.collection.CollectionManager;
import com.valnezo.store.visible.callback.CollectionExistsCallback;
import com.valnezo.store.visible.config.DTStoreCollectionManagerConfigProvider;
import com.valnezo.store.visible.config.DTStoreDefaultCollectionManagerConfigProvider;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;

/**
 * 对外接口。
 */
public class StoreApi {
    static void initialize(final Context context, String channel, String appId) {
        // Only the application context is passed on, so the singleton never holds the calling
        // Activity after that Activity finishes.
        ShopStatistics.init(context.getApplicationContext(), channel, appId);
    }

    static void setGifKeyboardConfigProvider(final DTGifKeyboardConfigProvider provider) {
        SdkEntry.setGifKeyboardConfigProvider(provider);
    }

    /**
     * A null provider restores a new default rather than storing null, so getConfigProvider
     * returns a provider after this call.
     */
    static void setCollectionManagerConfigProvider(final DTStoreCollectionManagerConfigProvider provider) {
        if (provider != null) {
            ShopStatistics.configProvider = provider;
        } else {
            ShopStatistics.configProvider = new DTStoreDefaultCollectionManagerConfigProvider();
        }
    }

    static void setSendMessageListener(final DTStoreSendMessageListener listener) {
        ShopStatistics.setSendMessageListener(listener);
    }

    static void startSdk() {
        ShopStatistics.startSdk();
    }

    static void refreshStore() {
        ShopStatistics.refreshStore();
    }

    static void attachKeyboard(final DTStoreKeyboard keyboard) {
        ShopStatistics.attachKeyboard(keyboard);
    }

    static void attachEditView(final DTStoreEditView editText) {
        ShopStatistics.attachEditView(editText);
    }

    static void checkCollectionExists(
            final CollectionManager.ItemType itemType,
            final String url,
            final CollectionExistsCallback callback
    ) {
        ShopStatistics.checkCollectionExists(itemType, url, callback);
    }

    static void checkCollectionOutcome(
            final CollectionManager.ItemType itemType,
            final String url,
            final DTOutcomeListener callback
    ) {
        ShopStatistics.checkCollectionOutcome(itemType, url, callback);
    }
}
