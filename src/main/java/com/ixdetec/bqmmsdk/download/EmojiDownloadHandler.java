package com.ixdetec.bqmmsdk.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Counts finished requests, success and failure alike, and reports once when all 2 * n have
 * answered.
 */
class EmojiDownloadHandler extends Handler {
    final EmojiDownloadTask task;
    private boolean failed;

    EmojiDownloadHandler(EmojiDownloadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 8: // one file downloaded
            task.setProgress(task.getProgress() + 1);
            if (task.getProgress() == task.emojis.size() * 2)
                task.sendMessage(task, failed ? 13 : 11);
            break;
        case 9: // one file failed
            failed = true;
            task.setProgress(task.getProgress() + 1);
            // Any single failure turns the final report into 13 instead of 11, whichever
            // message arrives last.
            if (task.getProgress() == task.emojis.size() * 2)
                task.sendMessage(task, 13);
            break;
        case 12:
        default:
            break;
        }
    }
}
