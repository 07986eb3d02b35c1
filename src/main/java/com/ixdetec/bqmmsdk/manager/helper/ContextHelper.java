package com.ixdetec.bqmmsdk.manager.helper;

import android.content.Context;

/**
 * Holds the application context for the SDK's resource lookups.
 */
public class ContextHelper {

    private static Context context;

    public static void init(Context context) {
        ContextHelper.context = context.getApplicationContext();
    }

    /**
     * Null until init has run.
     */
    public static Context getContext() {
        return context;
    }
}
