/*
 * Starts location updates by delegating to the LocationUtils singleton.
 */
package com.caltenex.strangerchat.model;

import android.content.Context;

import com.caltenex.strangerchat.utils.LocationUtils;

/**
 * 主页
 */
public class HomePageModel {

    public void startLocation(Context context) {
        LocationUtils.getInstance().startLocation();
    }
}
