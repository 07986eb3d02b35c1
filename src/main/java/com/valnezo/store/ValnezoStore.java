/*
 * Static public entry point for the store. Each method forwards to StoreApi, SdkCore, EmojiManager
 * or DefaultEmojis. Setup goes through initConfig, then setUserInfo or load, which both start the
 * SDK. The remaining methods attach views, listeners, providers and emoji sets, or query and
 * change the sticker and GIF collections.
 */
package com.valnezo.store;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valnezo.sdk.SdkCore;
import com.valnezo.sdk.constant.DTGender;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.sdk.visible.config.DTGifKeyboardConfigProvider;
import com.valnezo.sdk.widget.DTImageView;
import com.valnezo.store.collection.CollectionManager;
import com.valnezo.store.visible.callback.CollectionExistsCallback;
import com.valnezo.store.visible.config.DTStoreCollectionManagerConfigProvider;
import com.valnezo.store.visible.messaging.DTStoreSendMessageListener;
import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiDrawableProvider;
import com.valnezo.store.visible.ui.DTStoreUnicodeEmojiTabIconProvider;
import com.valnezo.store.widget.DTStoreEditView;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.emojikeyboard.DefaultEmojis;

import org.json.JSONObject;

public class ValnezoStore {
    public static final String VERSION = "3.1.2";

    public static void initConfig(Context context, String appId, String appKey) {
        StoreApi.initialize(context, appId, appKey);
    }

    public static void setUserInfo(String userId, String nickname, DTGender gender, String avatar, String region, String location, JSONObject description) {
        SdkCore.setUserInfo(userId, nickname, gender, avatar, region, location, description);
        // User info is set on SdkCore before startSdk runs.
        StoreApi.startSdk();
    }

    public static void load() {
        StoreApi.startSdk();
    }

    public static void destroy() {
        // destroy() only forwards to refreshStore.
        StoreApi.refreshStore();
    }

    public static void setSendMessageListener(DTStoreSendMessageListener messageListener) {
        StoreApi.setSendMessageListener(messageListener);
    }

    public static void loadImageInto(DTImageView imageView, String url, String md5, int width, int height) {
        // SdkCore takes the view after url and md5, and gets null as its last argument.
        SdkCore.loadImageInto(url, md5, imageView, width, height, null);
    }

    public static void showValnezoPopup(Activity activity) {
        SdkCore.showPopup(activity);
        // After the popup is shown, the registered edit view, if any, loses focus.
        DTStoreEditView editionView = EmojiManager.getInstance().getEditView();
        if (editionView != null)
            editionView.clearFocus();
    }

    //Searching results will be displayed above the anchor
    public static void setupSearchPopupAboveView(View searchPopupAnchor, DTStoreEditView editView) {
        SdkCore.setupSearchPopup(searchPopupAnchor, editView);
    }

    public static void setKeyboard(DTStoreKeyboard keyboard) {
        StoreApi.attachKeyboard(keyboard);
    }

    public static void setEditText(DTStoreEditView editText) {
        StoreApi.attachEditView(editText);
    }

    public static void setUnicodeEmojiDrawableProvider(DTStoreUnicodeEmojiDrawableProvider emojiDrawableProvider) {
        // Each call wraps the provider in a new adapter that replaces the previous store. A null
        // provider gives an adapter that returns null drawables.
        EmojiManager.getInstance().setEmojiStore(new EmojiDrawableAdapter(emojiDrawableProvider));
    }

    public static void setUnicodeEmojiSet(Object[] emojis) {
        // The emoji codes are passed to DefaultEmojis as given.
        DefaultEmojis.setEmojiCodes(emojis);
    }

    public static void setUnicodeEmojiTabIconProvider(DTStoreUnicodeEmojiTabIconProvider tabIconProvider) {
        // Each call replaces the previous tab icon source. A null provider yields null icons.
        EmojiManager.getInstance().setWebStore(new EmojiTabIconAdapter(tabIconProvider));
    }

    public static void setGifKeyboardConfigProvider(DTGifKeyboardConfigProvider gifKeyboardlProvider) {
        StoreApi.setGifKeyboardConfigProvider(gifKeyboardlProvider);
    }

    public static void setCollectionManagerConfigProvider(DTStoreCollectionManagerConfigProvider collectionlProvider) {
        StoreApi.setCollectionManagerConfigProvider(collectionlProvider);
    }

    /**
     * The sticker and GIF methods differ only in the ItemType they pass.
     */
    public static void collectionHasSticker(String bid, CollectionExistsCallback callback) {
        StoreApi.checkCollectionExists(CollectionManager.ItemType.STICKER, bid, callback);
    }

    public static void collectSticker(String bid, DTOutcomeListener listener) {
        StoreApi.checkCollectionOutcome(CollectionManager.ItemType.STICKER, bid, listener);
    }

    public static void collectionHasGif(String bid, CollectionExistsCallback callback) {
        StoreApi.checkCollectionExists(CollectionManager.ItemType.GIF, bid, callback);
    }

    public static void collectGif(String bid, DTOutcomeListener listener) {
        StoreApi.checkCollectionOutcome(CollectionManager.ItemType.GIF, bid, listener);
    }
}
