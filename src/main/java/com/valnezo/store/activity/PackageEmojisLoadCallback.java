/*
 * Handles the sticker list response for the emoji preview screen. On success the API emojis are
 * converted, stored on the activity and attached to its package, and the package is handed to
 * DownloadObserverHub to download. On failure the error is logged and the download button is reset
 * to its enabled download look, undoing the disabled progress state that
 * EmojiPreviewDownloadListener sets when it requests the list.
 */
package com.valnezo.store.activity;

import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.model.ApiResponse;
import com.valnezo.store.api.model.Emoji2;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.util.EmojiConverter;

import java.util.List;

class PackageEmojisLoadCallback extends DataCallback {

    final DTStoreEmojiDetailActivity activity;

    PackageEmojisLoadCallback(DTStoreEmojiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, long id) {
        handleEmojisLoaded((ApiResponse)data, id);
    }

    public void handleEmojisLoaded(ApiResponse response, long id) {
        List<Emoji2> emojis = response.getEmojis();
        activity.emojiList = EmojiConverter.toEmojis(emojis);
        // The package must carry its emoji list before startDownload is called.
        activity.emojiPackage.setEmojis(activity.emojiList);
        DownloadObserverHub.getInstance().startDownload(activity.emojiPackage);
    }

    @Override
    public void onFailure(int code, String message) {
        Logger.log("errorcode=" + code + " " + message + " when getPackageDetail");
        activity.downloadButton.setState(0);
        activity.downloadButton.setLabel(ResourceStrings.Texts.downloadText);
        // Re-enabling the button lets the user tap download again after a failed request.
        activity.downloadButton.setEnabled(true);
        activity.downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -15022369));
        activity.downloadButton.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
        activity.downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", -1));
    }
}
