/*
 * Receives the package lookup for the emoji preview screen. Success hides the progress bar, stores
 * the package and updates the download button from whether the package was already downloaded.
 * Failure logs the message, requests the emoji detail again for the same emoji code, and shows the
 * error view.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;

class PackageLoadCallback implements EmojiPackage.FindOneCallback {

    final DTStoreEmojiDetailActivity activity;

    PackageLoadCallback(DTStoreEmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(EmojiPackage ep) {
        activity.progressBar.setVisibility(View.GONE);
        activity.emojiPackage = ep;
        activity.refreshDownloadState(ep.isIshaddown());
    }

    @Override
    public void onFailure(String errorMessage) {
        Logger.log(errorMessage);
        activity.loadEmojiDetail(activity.emojiCode);
        activity.showError();
    }
}
