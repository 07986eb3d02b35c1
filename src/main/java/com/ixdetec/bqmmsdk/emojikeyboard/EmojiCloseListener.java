/*
 * Removes an ad page from the Unicode emoji keyboard when its close button is tapped.
 * EmojiFragment creates one instance per wired ad page and passes in its own pager adapter. A tap
 * edits the fragment's pageViews, adList and page indicator directly, then refreshes the pager.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;

import com.valnezo.core.ads.model.AdContent;
import com.valnezo.core.ad.model.InnerPackageInfo;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.common.AdItem;
import com.ixdetec.bqmmsdk.adapter.EmojiPagerAdapter;
import com.ixdetec.bqmmsdk.promotion.EmojiAdItemView;

class EmojiCloseListener implements View.OnClickListener {
    final EmojiFragment fragment;
    final EmojiAdItemView adView;
    final InnerPackageInfo info;
    final AdContent adContent;
    final AdItem adItem;
    final EmojiPagerAdapter pagerAdapter;

    EmojiCloseListener(EmojiFragment fragment, EmojiAdItemView adView, InnerPackageInfo info, AdContent adContent, AdItem adItem, EmojiPagerAdapter pagerAdapter) {
        this.fragment = fragment;
        this.adView = adView;
        this.info = info;
        this.adContent = adContent;
        this.adItem = adItem;
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        fragment.pageViews.remove(adView);
        // This removal also changes the list given to EmojiFragment's constructor, because the
        // fragment keeps that list reference itself.
        fragment.adList.remove(info);
        Analytics.trackAdEvent(adContent.id, "close", "keyboard_unicode_emoji", null, adItem.getExtra());
        // Runs after both removals, so the pager and the page count reflect the page set without
        // this ad.
        pagerAdapter.notifyDataSetChanged();
        fragment.pageIndicator.setPageCount(fragment.pageViews.size());
    }
}
