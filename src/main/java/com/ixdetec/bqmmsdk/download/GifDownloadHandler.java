/*
 * Counts replies for a GifDownloadTask, treating a finished file (8) and a failed one (9) alike.
 * When the count reaches the list size, it sends 16 or 17 depending on the kind of the last reply.
 * With three gifs where the first two fail and the last succeeds, the report is 16.
 */
package com.ixdetec.bqmmsdk.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GifDownloadHandler extends Handler {
    final GifDownloadTask task;

    GifDownloadHandler(GifDownloadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 8: // one file downloaded
            task.setProgress(task.getProgress() + 1);
            if (task.getProgress() == task.emojis.size())
                task.sendMessage(task,16);
            break;
        case 9: // one file failed
            task.setProgress(task.getProgress() + 1);
            if (task.getProgress() == task.emojis.size())
                task.sendMessage(task, 17);
            break;
        case 12:
        default:
            break;
        }
    }
}
