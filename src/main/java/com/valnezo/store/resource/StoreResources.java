package com.valnezo.store.resource;

import android.content.Context;
import android.content.res.Resources;

import com.valnezo.api.ApiClient;

/**
 * Drawable ids of the store's title bar, looked up by name in the host app.
 */
public class StoreResources {
    private static StoreResources instance;
    public final int backIconResId;
    public final int addIconResId;

    private StoreResources(Context context) {
        Resources res = context.getResources();
        String pkgName = context.getPackageName();
        backIconResId = res.getIdentifier("dt_store_back", "drawable", pkgName);
        addIconResId = res.getIdentifier("dt_store_add", "drawable", pkgName);
    }

    public static synchronized StoreResources getInstance() {
        if (instance == null) {
            instance = new StoreResources(ApiClient.getAppContext());
        }
        return instance;
    }
}
