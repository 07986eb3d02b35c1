/*
 * Starts downloading the package shown on the package detail screen. It stops with a toast when
 * downloads are restricted or the network is unavailable, and silently when the screen has no
 * emojis. Otherwise it hands the package, now carrying the screen's emoji list, to
 * DownloadObserverHub, puts the button into a disabled progress state and reports the download
 * event. Later button changes come from DownloadStatusListener as the task's state moves.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.baseframe.util.NetworkUtils;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class PackageDownloadClickListener implements View.OnClickListener {

    final DTStorePackageDetailActivity activity;

    PackageDownloadClickListener(DTStorePackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (FileUtils.isDownloadRestricted()) {
            FileUtils.showToast(activity.context, ResourceStrings.Texts.downloadRestrictedTip);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            FileUtils.showToast(activity, ResourceStrings.Texts.networkErrorTip);
            return;
        }
        // An empty emoji list leaves nothing to download, so the tap is ignored.
        if (activity.emojis.size() <= 0) {
            return;
        }

        // The emojis are attached before startDownload so the hub receives the package together
        // with its full list.
        activity.emojiPackage.setEmojis(activity.emojis);
        DownloadObserverHub.getInstance().startDownload(activity.emojiPackage);
        activity.downloadButton.setState(1);
        activity.downloadButton.setProgress(ResourceStrings.Texts.downloadText, 0.0F);
        // The button stays disabled until DownloadStatusListener sees FAIL, the only state that
        // re-enables it.
        activity.downloadButton.setEnabled(false);
        activity.downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -15022369));
        activity.downloadButton.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
        activity.downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", -1));

        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(activity.emojiPackage.getGuid());
        ShopStatistics.reportEvent(StatEvents.EventName.downloadPackageOnPackageDetailPage.toString(), param);
    }

}
