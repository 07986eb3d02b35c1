/*
 * Handles replies for one ZipDownloadTask on the main looper. While the task is DOWNLOADING, a
 * finished file adds one to progress. When progress equals the total, the package is saved, the
 * logger state is reset, the task is marked DONE and 10 is sent to the manager. Message 15 carries
 * the archive file and passes it to retryOrFail, which either downloads again or reports failure.
 */
package com.ixdetec.bqmmsdk.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdetec.bqmmsdk.cache.DownloadLogger;

import java.io.File;

class ZipDownloadHandler extends Handler {
    final ZipDownloadTask task;

    ZipDownloadHandler(ZipDownloadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 8: // one file downloaded
            if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                task.setProgress(task.getProgress() + 1);
                if (task.getProgress() == task.getTotal()) {
                    ZipDownloadTask.persistPackage(task.getEmojiPackage());
                    DownloadLogger.getInstance().setPackageDownState(task.getEmojiPackage().getGuid(), "nomal");
                    task.state = DownloadTask.DownloadState.DONE;
                    task.sendMessage(task, 10);
                }
            }
            break;
        case 15: // archive broken, retry with the given file
            File file = (File) msg.obj;
            task.retryOrFail(file);
            break;
        default:
            break;
        }
    }
}
