/*
 * Keeps the package detail screen's download button in step with download task state changes.
 * DOWNLOADING shows a disabled progress bar, and DONE shows the disabled downloaded look and sets
 * the package's downstate to "1". FAIL restores the enabled download button, and any other state
 * leaves the button untouched. Colors come from named resources, with the literal ints as
 * fallbacks.
 */
package com.valnezo.store.activity;

import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.download.DownloadTask;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmsdk.view.ColorResources;

class DownloadStatusListener extends DownloadListener {

    final DTStorePackageDetailActivity activity;

    DownloadStatusListener(DTStorePackageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(DownloadTask task) {
        // The guid comparison keeps state changes of other packages' tasks off this button.
        if (task.getEmojiPackage().getGuid().equals(activity.emojiPackage.getGuid())) {
            if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                activity.downloadButton.setEnabled(false);
                activity.downloadButton.setState(1);
                float progress = task.getProgress() / task.getTotal();
                // The fraction is scaled to a percentage and rounded, e.g. 0.425 gives 42.5 and
                // Math.round yields 43.
                activity.downloadButton.setProgress(ResourceStrings.Texts.downloadingText, Math.round(progress * 100.0F));
                activity.downloadButton.setProgressColor(ColorResources.getColor("bqmm_emoji_package_detail_download_button_progress_color", -1));
                activity.downloadButton.setProgressBackgroundColor(ColorResources.getColor("bqmm_emoji_package_detail_download_button_progress_background_color", -1));
            } else if (task.state.equals(DownloadTask.DownloadState.DONE)) {
                activity.downloadButton.setProgress(ResourceStrings.Texts.downloadDoneText, 0.0F);
                activity.downloadButton.setLabel(ResourceStrings.Texts.downloadedText);
                activity.downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded", -4408132));
                activity.downloadButton.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded", -4408132));
                activity.downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_downloaded", -1));
                activity.downloadButton.setState(0);
                activity.downloadButton.setEnabled(false);
                // "1" marks the package as downloaded; OpenPackageDetailListener defaults a
                // missing state to "0".
                activity.emojiPackage.setDownstate("1");
            } else if (task.state.equals(DownloadTask.DownloadState.FAIL)) {
                activity.downloadButton.setState(0);
                activity.downloadButton.setLabel("下载");
                activity.downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -15022369));
                activity.downloadButton.setBorderColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                activity.downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", -1));
                // Only this branch re-enables the button, which lets the user retry.
                activity.downloadButton.setEnabled(true);
            }
        }
    }
}
