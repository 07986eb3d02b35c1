/*
 * Opens an ad's target when its view is tapped: the hosting fragment's current activity, the ad's
 * action and id, a fixed click label and the session's tracking parameters go to
 * LinkHandler.handleAction, with null for the one remaining argument.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;

import com.valnezo.core.ads.model.AdContent;
import com.valnezo.sdk.common.AdSession;
import com.valnezo.sdk.open.LinkHandler;

class AdClickListener implements View.OnClickListener {
    final RecommendFragment fragment;
    final AdContent ad;
    final AdSession adPackage;

    AdClickListener(RecommendFragment fragment, AdContent ad, AdSession adPackage) {
        this.fragment = fragment;
        this.ad = ad;
        this.adPackage = adPackage;
    }

    @Override
    public void onClick(View v) {
        LinkHandler.handleAction(
                fragment.getActivity(), ad.action,
                ad.id,
                "keyboard_recommend_adclick",
                null,
                adPackage.getTrackingParams());
    }
}
