package com.valnezo.sdk;

import android.content.Context;

import com.valnezo.api2.ConfigProvider;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.sdk.cache.DrawableIds;
import com.valnezo.sdk.cache.ImageCache;
import com.valnezo.sdk.callback.ImageCallback;
import com.valnezo.sdk.visible.config.DTDefaultGifKeyboardConfigProvider;
import com.valnezo.sdk.visible.config.DTGifKeyboardConfigProvider;
import com.valnezo.sdk.visible.config.KeyboardStyle;
import com.valnezo.util.PrefStore;

import org.json.JSONObject;

/**
 * Sets up the GIF and sticker SDK for the store.
 */
public class SdkEntry {
    /**
     * Keeps the application context only. The remote config stored by an earlier run is used until
     * a new one is fetched.
     */
    public static void init(Context context, String appId, String appKey) {
        Context appContext = context.getApplicationContext();
        Analytics.init(appContext, appId, appKey);
        ImageCache.init(appContext);
        DrawableIds.init(appContext);
        String saved = PrefStore.of(appContext).getString(PrefStore.PrefName.CONFIG_TEXT, null);
        if (saved != null && ConfigProvider.getConfig() == null) {
            try {
                ConfigProvider.setConfig(new ServerConfig(new JSONObject(saved)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setTitleBarConfig(KeyboardStyle config) {
        Analytics.titleBarConfig = config;
    }

    public static void setImageCallback(ImageCallback callback) {
        Analytics.imageCallback = callback;
    }

    /**
     * Null restores the default look of the GIF keyboard.
     */
    public static void setGifKeyboardConfigProvider(DTGifKeyboardConfigProvider provider) {
        Analytics.configProvider = provider != null ? provider : new DTDefaultGifKeyboardConfigProvider();
    }

    /**
     * Closes every layer and forgets the user; the client stays for the next load.
     */
    public static void release() {
        Analytics.closeAll();
        Analytics.thirdKey = null;
    }
}
