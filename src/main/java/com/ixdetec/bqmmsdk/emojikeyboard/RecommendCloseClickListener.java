/*
 * Removes a closed ad page from the recommend pager. It drops the item view from the fragment's
 * pageViews and the ad's package info from adList, reports a "close" ad event, refreshes the
 * adapter and sets the indicator's page count. When no downloadable packages and no ads remain, it
 * sends a local "notification_package" broadcast whose extras describe a package-change add for
 * the recommend content.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.valnezo.core.ads.model.AdContent;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.common.AdSession;
import com.ixdetec.bqmmsdk.promotion.EmojiAdItemView;

class RecommendCloseClickListener implements View.OnClickListener {
    final RecommendFragment fragment;
    final EmojiAdItemView itemView;
    final AdSession adPackage;
    final AdContent ad;
    final PagerAdapter adapter;

    RecommendCloseClickListener(RecommendFragment fragment, EmojiAdItemView item, AdSession adPackage, AdContent ad, PagerAdapter adapter) {
        this.fragment = fragment;
        this.itemView = item;
        this.adPackage = adPackage;
        this.ad = ad;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // pageViews is the same list the adapter reads, so this removal is what the adapter sees
        // on the refresh below.
        fragment.pageViews.remove(itemView);
        fragment.adList.remove(adPackage.info);
        Analytics.reportAdEvent(ad.id,
                "close",
                "keyboard_recommend", null,
                adPackage.getTrackingParams());
        // After the removal the adapter's getItemPosition returns POSITION_NONE for this view, so
        // the pager drops it and repositions the remaining pages.
        adapter.notifyDataSetChanged();
        fragment.indicator.setPageCount(fragment.pageViews.size());

        if (fragment.downloadablePackages.isEmpty()
                && fragment.adList.isEmpty()) {
            // getContext() returns null once the fragment is detached, and in that case no
            // broadcast is sent.
            final Context context = fragment.getContext();
            if (context != null) {
                LocalBroadcastManager bm = LocalBroadcastManager
                        .getInstance(context);

                Intent intent = new Intent(
                        "notification_package");
                intent.putExtra("notification_package", "1");
                intent.putExtra("packagechange_action",
                        "packagechange_action_add");
                intent.putExtra("packagechange_content", "Recommend_pr");
                bm.sendBroadcast(intent);
            }
        }
    }
}
