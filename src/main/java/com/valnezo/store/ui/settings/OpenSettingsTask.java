package com.valnezo.store.ui.settings;

import android.app.Activity;

import com.valnezo.sdk.Analytics;
import com.valnezo.store.popup.OverlayPopup;

/**
 * Opens the collection settings over the activity.
 */
public class OpenSettingsTask implements Runnable {
    private final Activity activity;

    public OpenSettingsTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Analytics.showPopup(new OverlayPopup(activity));
    }
}
