/*
 * Fetches a package as one zip archive and unpacks it into the package's cache directory. start
 * builds the URL, clears an oversized cache and submits a single request. That request's
 * ZipUnpackStep uses this task's handler, so a broken archive comes back as message 15 and leads
 * to retryOrFail. Success is reported as 10, and final failure as 14, to the callback given to
 * start.
 */
package com.ixdetec.bqmmsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.download.request.DownloadRequest;
import com.ixdetec.bqmmsdk.download.request.ZipUnpackStep;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipDownloadTask extends DownloadTask {

    private Context context = EmojiManager.getInstance().getContext();

    private Handler handler = new ZipDownloadHandler(this, context.getMainLooper());

    private Handler callback;

    /**
     * Counts the restarts made by retryOrFail. It is never reset, so the limit covers the whole
     * life of the task.
     */
    private int retryCount = 0;

    static void persistPackage(EmojiPackage emojiPackage) {
        EmojiDatabase.getInstance().saveEmojiPackage(emojiPackage);
    }

    final void sendMessage(ZipDownloadTask task, int what) {
        Message msg = callback.obtainMessage();
        msg.what = what;
        msg.obj = task;
        callback.sendMessage(msg);
    }

    public void start(Handler callback) {
        this.callback = callback;
        File targetDir = FileUtils.getCacheFile(EmojiManager.getInstance().getContext(), getCacheDir(emojiPackage.getGuid()));
        // The base comes from the strangerchat.server system property, or the built-in host when
        // it is unset. The timestamp gives each attempt a distinct URL.
        String url = System.getProperty("strangerchat.server", "https://sdk.static.example") + "/" + getEmojiPackage().getGuid() + ".zip?timestamp=" + System.currentTimeMillis();
        // Measured before the download, so a cache over the limit is cleared before this archive
        // is written into it.
        long size = FileUtils.getFileSize(targetDir);
        // clear the cache directory once it grows beyond 20 MB
        if (size > 20971520L) {
            Logger.log(targetDir + " size has exceed limit." + size);
            FileUtils.delete(targetDir, false);
        }
        String filename = getEmojiPackage().getGuid() + ".zip";
        DownloadRequest request = new DownloadRequest(handler, url, targetDir, filename);
        ZipUnpackStep step = new ZipUnpackStep(handler, targetDir, getEmojiPackage().getGuid());
        List<Runnable> steps = new ArrayList<Runnable>();
        steps.add(step);
        request.setSteps(steps);
        DownloadScheduler.getInstance().submit(request);
    }

    /**
     * Deletes the broken file every time. With retryCount at 0, 1 and 2 it restarts, so up to
     * three retries follow the first attempt. A fourth broken archive sends 14 instead.
     */
    void retryOrFail(File file) {
        if (retryCount <= 2) {
            retryCount++;
            file.delete();
            // Reuses the callback saved by the first start, so the result still reaches the same
            // handler.
            start(callback);
        } else {
            file.delete();
            sendMessage(this, 14);
        }
    }

    private String getCacheDir(String packageId) {
        return "mmemoji_cache" + File.separator + packageId;
    }
}
