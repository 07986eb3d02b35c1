package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.stats.StatEvents;

/**
 * Fills the package detail page once the package has been looked up.
 */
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

        activity.errorView.setVisibility(View.GONE);
        activity.showEmojis();

        activity.authorView.bind(returnValue.getAuthorIcon(), returnValue.getAuthorName());
        // The listener keeps this callback to reach the activity when it is clicked.
        activity.authorView.authorArea.setOnClickListener(new AuthorHomepageClickListener(this, returnValue));

        ShopStatistics.logEvent(StatEvents.EventName.loadPackageDetailPageSuccess.toString());
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.errorView.setVisibility(View.VISIBLE);
        ShopStatistics.logEvent(StatEvents.EventName.loadPackageDetailPageFail.toString());
    }
}
