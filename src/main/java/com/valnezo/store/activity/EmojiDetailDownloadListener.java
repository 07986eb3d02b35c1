/*
 * Mirrors a download task's state onto the detail activity's download button. A state change is
 * ignored unless the activity has a package and the task's package GUID matches it. When it does,
 * a downloading state shows progress, a done state shows the downloaded style and sets the
 * package's downstate to 1, and a failed state restores the enabled download style. Any other
 * state leaves the button unchanged.
 */
package com.valnezo.store.activity;

import com.ixdetec.bqmmsdk.download.DownloadListener;
import com.ixdetec.bqmmsdk.download.DownloadTask;
import com.ixdetec.bqmmsdk.view.ColorResources;
import com.ixdetec.bqmmsdk.resourceutil.ResourceStrings;

class EmojiDetailDownloadListener extends DownloadListener {
	private float progress;
	final DTStoreEmojiDetailActivity activity;

	EmojiDetailDownloadListener(DTStoreEmojiDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(DownloadTask task) {
		// A null package means there is nothing to compare the task against, so the event is
		// dropped.
		if (activity.emojiPackage == null) {
			return;
		} else {
			String downloadPackageId = task.getEmojiPackage().getGuid();
			String currentPackageId = activity.emojiPackage.getGuid();
			// Events from other packages' tasks are ignored; only a matching GUID updates the
			// button.
			if (downloadPackageId.equals(currentPackageId)) {
				// 正在下载
				if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
					// The button is disabled while downloading so it cannot start the same package
					// again. Display mode 1 is used only here; done and failed use mode 0.
					activity.downloadButton.setEnabled(false);
					activity.downloadButton.setDisplayMode(1);
					// Progress is the ratio of getProgress to getTotal, shown as a rounded
					// percentage: a ratio of 0.42 is displayed as 42.
					progress = task.getProgress()
							/ task.getTotal();
					activity.downloadButton.setProgress(ResourceStrings.strings.downloadingText,
							Math.round(progress * 100));
					activity.downloadButton.setProgressColor(ColorResources.getColor(
							"bqmm_emoji_detail_download_button_progress_color",
							0xFFFFFFFF));
					activity.downloadButton
							.setProgressBackgroundColor(ColorResources
									.getColor("bqmm_emoji_detail_download_button_progress_background_color",
											0xFFFFFFFF));
				} else if (task.state.equals(DownloadTask.DownloadState.DONE)) {
					// Completion resets progress and leaves the button disabled in the grey
					// downloaded style. Downstate 1 is the same value the banner listener sets for
					// a package found locally.
					progress = 0;
					activity.downloadButton.setProgress(ResourceStrings.strings.downloadFinishedText, progress);
					activity.downloadButton
							.setButtonText(ResourceStrings.strings.downloadedText);
					activity.downloadButton.setTextColor(ColorResources
							.getColor("bqmm_download_button_text_color_downloaded",
									0xFFBCBCBC));
					activity.downloadButton.setBorderColor(ColorResources
							.getColor("bqmm_download_button_border_color_downloaded",
									0xFFBCBCBC));
					activity.downloadButton.setBackgroundColor(ColorResources
							.getColor("bqmm_download_button_background_color_downloaded",
									0xFFFFFFFF));
					activity.downloadButton.setDisplayMode(0);
					activity.downloadButton.setEnabled(false);
					activity.emojiPackage.setDownstate("1");
				} else if (task.state.equals(DownloadTask.DownloadState.FAIL)) {
					// 下载失败
					activity.downloadButton.setDisplayMode(0);
					// Failure re-enables the button with the download label and colours so the
					// user can start again; the progress field keeps its last value.
					activity.downloadButton.setButtonText(
							"下载");
					activity.downloadButton.setTextColor(ColorResources
							.getColor("bqmm_download_button_text_color_download",
									0xFF1AC6DF));
					activity.downloadButton.setBorderColor(ColorResources
							.getColor("bqmm_download_button_border_color_download",
									0xFFBCBCBC));
					activity.downloadButton.setBackgroundColor(ColorResources
							.getColor("bqmm_download_button_background_color_download",
									0xFFFFFFFF));
					activity.downloadButton.setEnabled(true);
				}
			}
		}
	}
}
