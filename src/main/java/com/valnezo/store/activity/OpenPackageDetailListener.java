/*
 * Opens the package detail screen for the package that holds the previewed emoji, then reports the
 * click with both the package guid and the emoji guid. Nothing happens while the activity's
 * emojiPackage is null. The package travels as a Serializable extra under the key "EmojiPackages".
 */
package com.valnezo.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class OpenPackageDetailListener implements View.OnClickListener {

    final DTStoreEmojiDetailActivity activity;

    OpenPackageDetailListener(DTStoreEmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.emojiPackage != null) {
            // A null download state is defaulted to "0" before the package is handed on;
            // DownloadStatusListener writes "1" after a finished download.
            if (activity.emojiPackage.getDownstate() == null) {
                activity.emojiPackage.setDownstate("0");
            }

            Intent intent = new Intent(activity, DTStorePackageDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("EmojiPackages", activity.emojiPackage);
            intent.putExtras(bundle);
            activity.showActivity(activity, intent);

            BQMMEventParam param = new BQMMEventParam();
            param.setPackageId(activity.emojiPackage.getGuid());
            param.setEmojiId(activity.emoji.getGuid());
            ShopStatistics.reportEvent(StatEvents.EventName.clickPackageItemOnEmojiPreviewPage.toString(), param);
        }
    }
}
