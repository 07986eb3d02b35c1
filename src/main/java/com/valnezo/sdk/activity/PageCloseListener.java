/*
 * Close-button handler for DTWebViewActivity: it tracks a page close for the guid and root id
 * captured at construction, then finishes the activity.
 */
package com.valnezo.sdk.activity;

import android.view.View;

import com.valnezo.sdk.Analytics;

class PageCloseListener implements View.OnClickListener {

    final DTWebViewActivity activity;
    final String promotionGuid;
    final String promotionRootId;

    PageCloseListener(DTWebViewActivity activity, String promotionGuid, String promotionRootId) {
        this.activity = activity;
        this.promotionGuid = promotionGuid;
        this.promotionRootId = promotionRootId;
    }

    @Override
    public void onClick(View v) {
        Analytics.trackPromotionEvent(promotionGuid, "close", "page", null, promotionRootId);
        activity.finish();
    }
}
