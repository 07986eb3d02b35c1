/*
 * Completes the package-detail request that DownloadManager makes for a package without emojis. On
 * success it stores the converted emoji list in the package, marks the task DOWNLOADING and starts
 * it with the manager's handler. On failure it resets the logged state, marks the task FAIL,
 * tracks it and finishes it, so the manager moves on to the next queued task.
 */
package com.ixdetec.bqmmsdk.download;

import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.model.ApiResponse;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.util.EmojiConverter;

import java.util.List;

class PackageDetailCallback extends DataCallback {

    final DownloadManager manager;
    final PackageDownloadTask task;

    PackageDetailCallback(DownloadManager manager, PackageDownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onSuccess(Object data, long tag) {
        onPackageDetailLoaded((ApiResponse) data, tag);
    }

    public void onPackageDetailLoaded(ApiResponse response, long delay) {
        List<Emoji> emojis = EmojiConverter.convertToEmojis(response.getData());
        // Set before start because PackageDownloadHandler counts finished files only while the
        // task is DOWNLOADING.
        task.state = DownloadTask.DownloadState.DOWNLOADING;
        task.getEmojiPackage().setEmojis(emojis);
        task.start(manager.handler);
    }

    @Override
    public void onFailure(int code, String reason) {
        Logger.log("errorcode=" + code + " " + reason + " when getPackageDetail");
        DownloadLogger.getInstance().setPackageDownState(task.getEmojiPackage().getGuid(), "nomal");
        task.state = DownloadTask.DownloadState.FAIL;
        DownloadTracker.getInstance().track(task);
        manager.onTaskFinished(task);
    }
}
