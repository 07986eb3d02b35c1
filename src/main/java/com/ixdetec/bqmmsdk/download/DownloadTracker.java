package com.ixdetec.bqmmsdk.download;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.cache.EmojiCache;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;

/**
 * Follows package downloads: a finished package becomes a downloaded-package tab, and every
 * change is passed on to the hub's listeners.
 */
class DownloadTracker {

    private static DownloadTracker instance;

    static synchronized DownloadTracker getInstance() {
        if (instance == null) {
            instance = new DownloadTracker();
        }
        return instance;
    }

    void track(DownloadTask task) {
        EmojiPackage pkg = task.getEmojiPackage();
        if (task.state == DownloadTask.DownloadState.DONE) {
            pkg.setTab_type("2");
            pkg.setIshaddown(true);
            pkg.setDownstate("1");
            EmojiDatabase.getInstance().saveEmojiPackage(pkg);
            EmojiCache.getInstance().addEmojis(pkg.getEmojis());
        } else if (task.state == DownloadTask.DownloadState.FAIL) {
            pkg.setDownstate("0");
        }
        DownloadObserverHub.getInstance().notifyStateChanged(task);
    }
}
