/*
 * Starts the download of the previewed package when the preload button is clicked. It stops with a
 * toast when storage or the network is unavailable, and silently when the emoji list has not been
 * loaded. Otherwise it attaches the full emoji list to the package, asks the download hub to
 * start, switches the button to its disabled downloading look and reports a statistics event
 * carrying the package guid.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;

import com.valnezo.store.ShopStatistics;
import com.ixdetec.baseframe.util.NetworkUtils;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

class PreloadClickListener implements View.OnClickListener {
    final FacePageFragment outer;

    PreloadClickListener(FacePageFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (FileUtils.isStorageUnavailable()) {
            FileUtils.showToast(outer.activity, ResourceStrings.Text.storageUnavailable);
            return;
        } else if (!NetworkUtils.isNetworkAvailable(outer.activity)) {
            FileUtils.showToast(outer.activity, ResourceStrings.Text.networkUnavailable);
            return;
        }
        if(outer.emojis == null || outer.emojis.size()==0){
            return;
        }

        // The hub receives the package with its emojis attached, so this must come before
        // startDownload.
        outer.emojiPackage.setEmojis(outer.emojis);
        DownloadObserverHub.getInstance().startDownload(outer.emojiPackage);
        outer.preloadButton.setDownloadState(1);
        outer.preloadButton.setProgressText(ResourceStrings.Text.downloading,-1.0F);
        outer.preloadButton.setEnabled(false);
        outer.preloadButton.setTextColor(-15022369);

        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(outer.emojiPackage.getGuid());
        ShopStatistics.reportEvent(StatEvents.EventName.downloadPreloadPackage.toString(), param);
    }
}
