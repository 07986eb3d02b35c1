/*
 * Routes a tap on ImageDetail's close button to onBackPressed, the same as the system back key.
 */
package com.valnezo.sdk.activity;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final ImageDetail activity;

    BackButtonListener(ImageDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
