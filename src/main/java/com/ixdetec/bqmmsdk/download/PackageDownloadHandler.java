/*
 * Counts per-file replies for one PackageDownloadTask on the main looper. While the task is
 * DOWNLOADING, each finished file adds one. When progress equals the total set by start, the
 * package and its emojis are saved, the logger state is reset, the task is marked DONE and 10 is
 * sent to the manager. A failed file marks the task FAIL and sends 14, and later successes are
 * then ignored because the state is no longer DOWNLOADING.
 */
package com.ixdetec.bqmmsdk.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;

class PackageDownloadHandler extends Handler {
    final PackageDownloadTask task;

    PackageDownloadHandler(PackageDownloadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 8: // one file downloaded
            DownloadTracker.getInstance().track(task);
            synchronized (task) {
                if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                    task.setProgress(task.getProgress() + 1);
                    if (task.getProgress() == task.getTotal()) {
                        PackageDownloadTask.saveEmojiImages(task.getEmojiPackage(), EmojiManager.getInstance().getContext());
                        DownloadLogger.getInstance().setPackageDownState(task.getEmojiPackage().getGuid(), "nomal");
                        task.state = DownloadTask.DownloadState.DONE;
                        DownloadTracker.getInstance().track(task);
                        task.sendMessage(task, 10);
                    }
                }
            }
            break;
        case 9: // one file failed
            DownloadLogger.getInstance().setPackageDownState(task.getEmojiPackage().getGuid(), "nomal");
            task.state = DownloadTask.DownloadState.FAIL;
            DownloadTracker.getInstance().track(task);
            task.sendMessage(task, 14);
            break;
        default:
            break;
        }
    }
}
