package com.valnezo.store.resource;

import android.content.Context;
import android.content.res.Resources;

import com.valnezo.api.ApiClient;
import com.valnezo.store.collection.DrawableIds;

/**
 * Drawable ids of the store's title bar, looked up by name in the host app (the back icon is
 * DrawableIds' background, set up by the same store init that gives ApiClient its context).
 */
public class StoreResources {
    private static StoreResources instance;
    public final int backIconResId;
    public final int addIconResId;

    private StoreResources(Context context) {
        Resources res = context.getResources();
        String pkgName = context.getPackageName();
        backIconResId = DrawableIds.getInstance().backgroundId;
        addIconResId = res.getIdentifier("dt_store_add", "drawable", pkgName);
    }

    public static synchronized StoreResources getInstance() {
        if (instance == null) {
            instance = new StoreResources(ApiClient.getAppContext());
        }
        return instance;
    }
}
