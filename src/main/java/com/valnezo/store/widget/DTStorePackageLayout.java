/*
 * A LinearLayout tied to a package-list activity; after each draw pass it calls the activity's
 * startLoadOnce, so loading begins once the layout is drawn.
 */
package com.valnezo.store.widget;

import android.graphics.Canvas;
import android.widget.LinearLayout;

import com.valnezo.store.activity.DTStorePackageListActivity;

public class DTStorePackageLayout extends LinearLayout {
    private DTStorePackageListActivity activity;

    public DTStorePackageLayout(DTStorePackageListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        activity.startLoadOnce();
    }
}
