/*
 * Baidu location listener that forwards each received BDLocation, unchanged, to the
 * LocationCallBack given at construction.
 */
package com.caltenex.strangerchat.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.caltenex.strangerchat.interfaces.LocationCallBack;

/**
 * @Description 百度地图开放平台收集信息
 **/

public class MyLocationListener extends BDAbstractLocationListener {

    /**
     * Set once in the constructor; every location update is passed to it, so it must not be null.
     */
    LocationCallBack locationCallBack;

    public MyLocationListener(LocationCallBack locationCallBack){
        this.locationCallBack = locationCallBack;
    }

    /**
     * 接口回调
     * @param location
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        locationCallBack.locationCallBack(location);
    }
}
