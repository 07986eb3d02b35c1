/*
 * Base click listener whose subclasses call isTimeEnabled() to drop taps that come within 1000 ms
 * of the last accepted one; the timestamp is static, so all instances share a single throttle.
 */
package com.caltenex.strangerchat.utils;

import android.view.View;

public abstract class StaticListener implements View.OnClickListener {
    private static long lastTimeMillis;
    private static final long MIN_CLICK_INTERVAL = 1000;

    protected boolean isTimeEnabled() {
        long nowTimeMillis = System.currentTimeMillis();
        // Strict comparison: a tap exactly 1000 ms later is rejected, and rejected taps leave the
        // timestamp unchanged.
        if ((nowTimeMillis - lastTimeMillis) > MIN_CLICK_INTERVAL) {
            lastTimeMillis = nowTimeMillis;
            return true;
        } else {
            return false;
        }
    }
}
