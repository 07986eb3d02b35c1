/*
 * Back button on the emoji preview screen: it performs the normal back navigation, then records
 * the back-click statistics event through ShopStatistics.openPackage.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents;

class EmojiPreviewBackListener implements View.OnClickListener {

    final DTStoreEmojiDetailActivity activity;

    EmojiPreviewBackListener(DTStoreEmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
        ShopStatistics.openPackage(StatEvents.EventName.clickBackOnEmojiPreviewPage.toString());
    }
}
