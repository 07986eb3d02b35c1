// Stand-in for Baidu location's LocationClient (device location; the served SDK is not on Maven
// Central and needs a phone's radios). start() delivers a BDLocation made from the Java system
// properties strangerchat.location.latitude, .longitude, .city and .address (default: Beijing,
// Tiananmen), on the main thread, and again every scan span until stop(). The street is the
// address, the province is the city.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable fix = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            main.post(fix);
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacks(fix);
    }

    private void deliver() {
        if (!started) {
            return;
        }
        BDLocation l = new BDLocation();
        l.latitude = Double.parseDouble(System.getProperty("strangerchat.location.latitude", "39.9087"));
        l.longitude = Double.parseDouble(System.getProperty("strangerchat.location.longitude", "116.3975"));
        l.radius = 30f;
        l.coorType = option.coorType;
        l.locType = 161;
        if (option.needAddress) {
            l.country = "中国";
            l.city = System.getProperty("strangerchat.location.city", "北京市");
            l.province = l.city;
            l.district = "";
            l.addrStr = System.getProperty("strangerchat.location.address", "北京市东城区东长安街");
            l.street = l.addrStr;
        }
        if (option.scanSpan >= 1000) {
            main.postDelayed(fix, option.scanSpan);
        } else {
            started = false;
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(l);
        }
    }
}
