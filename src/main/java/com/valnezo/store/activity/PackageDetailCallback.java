/*
 * Applies the result of looking up one emoji package to the package detail screen. On success it
 * stores the package and its emojis, hides the header holder, builds the emoji grid, shows the
 * author's icon and name, and wires the author row to AuthorHomepageClickListener. On failure it
 * shows the header holder, which RetryClickListener hides again before it reloads. Each outcome
 * sends its own statistics event.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.event.StatEvents;

class PackageDetailCallback implements EmojiPackage.FindOneCallback {
    final DTStorePackageDetailActivity activity;

    PackageDetailCallback(DTStorePackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmojiPackage returnValue) {
        activity.emojiPackage = returnValue;
        activity.emojis = returnValue.getEmojis();
        // Fall back to the locally stored emojis when the package carries none
        if (activity.emojis == null || activity.emojis.size() < 1) {
            EmojiDatabase emojiDb = EmojiDatabase.getInstance();
            activity.emojis = emojiDb.findEmojisByPackage(returnValue.getGuid());
        }

        // Hiding it here removes the header that a previous failed lookup may have left visible.
        activity.headerHolder.setVisibility(View.GONE);
        activity.setupEmojiGrid();

        activity.pageView.setAuthorInfo(returnValue.getAuthorIcon(), returnValue.getAuthorName());
        // The listener gets this callback and the returned package, so the author page opens for
        // the package just loaded.
        activity.pageView.authorRow.setOnClickListener(new AuthorHomepageClickListener(this, returnValue));

        ShopStatistics.openPackage(StatEvents.EventName.loadPackageDetailPageSuccess.toString());
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.headerHolder.setVisibility(View.VISIBLE);
        ShopStatistics.openPackage(StatEvents.EventName.loadPackageDetailPageFail.toString());
    }
}
