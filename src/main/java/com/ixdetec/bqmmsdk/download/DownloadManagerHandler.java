/*
 * Runs on the main looper and turns the what codes sent by the task classes into DownloadManager
 * calls, so the manager's maps and queue are changed from that one thread. A finished package (10)
 * is reported for usage when its guid is non-empty, broadcast as added, and then finished. A
 * failed package (14) is only finished, so the next queued task still starts. Codes 11 and 13 go
 * to emoji listeners, and 16 and 17 go to gif listeners.
 */
package com.ixdetec.bqmmsdk.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.valnezo.store.api.endpoints.EmojiUsageApi;

class DownloadManagerHandler extends Handler {
    final DownloadManager manager;

    DownloadManagerHandler(DownloadManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10: // package finished
            DownloadTask task = (DownloadTask) msg.obj;
            if (!TextUtils.isEmpty(task.getEmojiPackage().getGuid())) {
                EmojiUsageApi.reportPackageUsage(task.getEmojiPackage().getGuid(), "download");
            }
            this.manager.notifyPackageAdded(task.getEmojiPackage().getGuid(), task.getEmojiPackage());
            manager.onTaskFinished(task);
            break;
        case 11: // emojis finished
            this.manager.onEmojiDownloaded((EmojiDownloadTask) msg.obj);
            break;
        case 14: // package failed
            task = (DownloadTask) msg.obj;
            this.manager.onTaskFinished(task);
            break;
        case 13: // emojis failed
            this.manager.onEmojiFailed(((EmojiDownloadTask) msg.obj).getKey());
            break;
        case 16: // gifs finished
            this.manager.onGifDownloaded((GifDownloadTask) msg.obj);
            break;
        case 17: // gifs failed
            this.manager.onGifFailed(((GifDownloadTask) msg.obj).getKey());
        default:
            break;
        }
    }
}
