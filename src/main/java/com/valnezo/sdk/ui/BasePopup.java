package com.valnezo.sdk.ui;

import android.app.Activity;

/**
 * A layer the SDK shows over an activity. Analytics keeps it and passes on the activity's pause,
 * resume and destroy.
 */
public abstract class BasePopup {
    protected final Activity activity;

    public BasePopup(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void pause() {
        onHide();
    }

    public void resume() {
        onShow();
    }

    public void destroy() {
        onDetach();
    }

    public void onShow() {
    }

    public void onHide() {
    }

    protected void onDetach() {
    }
}
