package com.ixdetec.baseframe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base screen that builds itself in steps: setRootView sets the content view, then initData
 * loads what the screen shows and initWidget binds the views, then onInitFinished runs.
 */
public abstract class KJActivity extends Activity {
    /** This screen, for its helpers. */
    public final Activity activity = this;
    public final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView();
        initData();
        initWidget();
        onInitFinished();
    }

    /**
     * Sets the content view.
     */
    public abstract void setRootView();

    public void initData() {
    }

    public void initWidget() {
    }

    public void onInitFinished() {
    }

    public void showActivity(Activity from, Intent intent) {
        from.startActivity(intent);
    }
}
