/*
 * Starts a package download from the emoji preview screen. Three guards run first: a download
 * restriction or a missing network shows a toast, while a null or empty package guid returns
 * silently. Otherwise it asks the activity to fetch the package's sticker list, switches the
 * download button to a disabled progress state at zero, and reports the download event tagged with
 * the package guid.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.baseframe.util.NetworkUtils;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class EmojiPreviewDownloadListener implements View.OnClickListener {

    final DTStoreEmojiDetailActivity activity;

    EmojiPreviewDownloadListener(DTStoreEmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (FileUtils.isDownloadRestricted()) {
            FileUtils.showToast(activity.context, ResourceStrings.Texts.downloadRestrictedTip);
            return;
        }

        // A package without a guid cannot be fetched; in this case the user gets no message.
        if (activity.emojiPackage.getGuid() == null || activity.emojiPackage.getGuid().equals("")) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity.context)) {
            FileUtils.showToast(activity.context, ResourceStrings.Texts.networkErrorTip);
            return;
        }

        // Only the sticker list request is made here; this listener does not start the download
        // itself.
        activity.fetchStickerList(activity.emojiPackage.getGuid());
        activity.downloadButton.setState(1);
        activity.downloadButton.setProgress(ResourceStrings.Texts.downloadText, 0.0F);
        // Disabling the button before the response arrives keeps repeated taps from issuing more
        // fetches.
        activity.downloadButton.setEnabled(false);
        activity.downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -15022369));
        activity.downloadButton.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
        activity.downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", -1));

        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(activity.emojiPackage.getGuid());
        ShopStatistics.reportEvent(StatEvents.EventName.downloadPackageOnEmojiPreviewPage.toString(), param);
    }
}
