/*
 * Sets up the SDK in two steps: the static initialize call stores the application context and
 * prepares AppInfo, ImageCacheStore and the database helper, and each ApiClient then wraps the
 * AccountClient obtained for its app id and key, sharing it with its image cache store, whitelist
 * manager and the services it hands out. Call initialize before the database getters, since the
 * helper stays null until then.
 */
package com.valnezo.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valnezo.api2.AccountClient;
import com.valnezo.api2.GifService;
import com.valnezo.api2.HotKeywordService;
import com.valnezo.api2.ImageCacheStore;
import com.valnezo.api2.WhitelistManager;
import com.valnezo.db.DatabaseHelper;

import java.util.Map;

public class ApiClient {

    private final AccountClient core;
    private final ImageCacheStore storage;
    private final WhitelistManager scheduler;

    private static DatabaseHelper dbHelper;
    private static Context appContext;

    public ApiClient(String appId, String appKey) {
        core = AccountClient.getInstance(appId, appKey);
        storage = new ImageCacheStore(core, appId);
        scheduler = new WhitelistManager(core, appId);

        scheduler.init();

        Log.i("Api+", "Initialized.");
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();

        AppInfo.initialize(appContext);
        ImageCacheStore.init(appContext);

        dbHelper = new DatabaseHelper(appContext, null);
    }

    public static Context getAppContext() {
        return appContext;
    }
    
    public void setSession(Session session) {
        core.updateProfile(session);
    }

    /**
     * Returns a new GifService on each call, all backed by the same AccountClient; getTracker
     * works the same way, while getScheduler returns the single manager built in the constructor.
     */
    public GifService getRequestBuilder() {
        return new GifService(core);
    }

    public WhitelistManager getScheduler() {
        return scheduler;
    }
    
    public HotKeywordService getTracker() {
        return new HotKeywordService(core);
    }

    public void sendEvent(String service, String endpoint, Map<String, Object> params) {
        core.trackEvent(service, endpoint, params);
    }

    public static SQLiteDatabase getDatabase() {
        return dbHelper.getDatabase();
    }
    
    /**
     * Closes the static database helper too, which every ApiClient shares.
     */
    public void release() {
        core.release();
        scheduler.release();
        
        dbHelper.close();
    }

    public AccountClient getCore() {
        return core;
    }

    public static SQLiteDatabase getSharedDatabase() {
        return dbHelper.getDatabase();
        
    }
}
