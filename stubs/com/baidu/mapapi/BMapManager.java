// Stand-in for Baidu map's BMapManager: the context the map SDK was initialised with.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public static Context getContext() {
        return SDKInitializer.context;
    }
}
