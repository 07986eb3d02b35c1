/*
 * Coordinates the SDK's package, single-emoji, gif and zip downloads through one process-wide
 * instance. Package tasks enter through submitPackage, which admits a package while fewer than two
 * are tracked in runningTasks and queues the rest. Each package completion or failure comes back
 * through the main-looper handler, which calls onTaskFinished to free the slot and start the next
 * queued task. Emoji and gif downloads register a listener under the task key; the handler later
 * removes that listener and calls it once, with the result or an exception.
 */
package com.ixdetec.bqmmsdk.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.valnezo.store.api.endpoints.PackageApi;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiDownloadListener;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.manager.GifDownloadListener;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;

public class DownloadManager {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static DownloadManager instance;

    private static Context context;

    /**
     * Package tasks keyed by package guid, and the count that submitPackage compares against two.
     * Only tasks that had to request package details are put here.
     */
    private HashMap<String, DownloadTask> runningTasks = new HashMap<String, DownloadTask>();

    /**
     * Tasks waiting for a free slot. onTaskFinished takes one from the head per finished task, so
     * they start in arrival order.
     */
    private LinkedBlockingDeque<DownloadTask> waitingQueue = new LinkedBlockingDeque<DownloadTask>();

    /**
     * Keyed by task key. An entry is removed when its result is delivered, and a second task with
     * the same key overwrites the earlier listener.
     */
    private HashMap<String, EmojiDownloadListener> emojiListeners = new HashMap<String, EmojiDownloadListener>();

    private HashMap<String, GifDownloadListener> gifListeners = new HashMap<String, GifDownloadListener>();

    private LocalBroadcastManager broadcastManager;

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public synchronized static DownloadManager getInstance() {
        if (instance == null) {
            // Assigned before the constructor runs because the handler field initializer reads
            // context.getMainLooper(), which would fail on a null context.
            context = EmojiManager.getInstance().getContext();
            instance = new DownloadManager();
        }
        return instance;
    }

    /** The handler. */
    Handler handler = new DownloadManagerHandler(this, context.getMainLooper());

    /**
     * Called for message 11. Removing the listener means it fires at most once per key.
     */
    void onEmojiDownloaded(EmojiDownloadTask task) {
        EmojiDownloadListener listener = emojiListeners.remove(task.getKey());
        listener.onDownloaded(task.getEmojis());
    }

    void onEmojiFailed(String key) {
        EmojiDownloadListener listener = emojiListeners.remove(key);
        listener.onFailed(new Exception("BQMM emoji download failed."));
    }

    void onGifDownloaded(GifDownloadTask task) {
        GifDownloadListener listener = gifListeners.remove(task.getKey());
        listener.onDownloaded(task.getEmojis());
    }

    void onGifFailed(String key) {
        GifDownloadListener listener = gifListeners.remove(key);
        listener.onFailed(new Exception("BQMM gif download failed."));
    }

    /**
     * Records the package as downloading in the logger first. With two tasks tracked, the task
     * waits in the queue. Otherwise, a package that already carries emojis starts at once. A
     * package with a null or empty list first fetches its details, and PackageDetailCallback
     * starts it when they arrive. Only this second kind is added to runningTasks.
     */
    public void submitPackage(PackageDownloadTask task) {
        DownloadLogger.getInstance().setPackageDownState(task.getEmojiPackage().getGuid(), "downloading");
        // at most two packages download at the same time, the rest wait in the queue
        if (runningTasks.size() >= 2) {
            waitingQueue.offer(task);
        } else {
            if (task.getEmojiPackage().getEmojis() != null && task.getEmojiPackage().getEmojis().size() != 0)
                task.start(handler);
            else {
                requestPackageDetail(task);
                runningTasks.put(task.getEmojiPackage().getGuid(), task);
            }
        }
    }

    public void startEmojiDownload(EmojiDownloadTask task, EmojiDownloadListener listener) {
        emojiListeners.put(task.getKey(), listener);
        task.start(handler);
    }

    public void startGifDownload(GifDownloadTask task, GifDownloadListener listener) {
        gifListeners.put(task.getKey(), listener);
        task.start(handler);
    }

    public void startZipDownload(ZipDownloadTask task) {
        task.start(handler);
    }

    /**
     * Removes the finished package's guid and starts at most one queued task. With two tracked and
     * three waiting, each completion pulls in the next task in order.
     */
    void onTaskFinished(DownloadTask task) {
        if (runningTasks.size() > 0 && runningTasks.containsKey(task.getEmojiPackage().getGuid()))
            runningTasks.remove(task.getEmojiPackage().getGuid());
        // Polls even when the guid was not tracked, so a package started directly still hands its
        // turn to the next waiting task.
        DownloadTask t = waitingQueue.poll();
        if (t != null) {
            if (t instanceof PackageDownloadTask) {
                if (t.getEmojiPackage().getEmojis() != null && t.getEmojiPackage().getEmojis().size() != 0) {
                    ((PackageDownloadTask) t).start(handler);
                } else {
                    startAndTrack((PackageDownloadTask) t);
                }
            } else if (t instanceof ZipDownloadTask) {
                startZipDownload((ZipDownloadTask) t);
            }
        }
    }

    /**
     * The same two steps that submitPackage takes for a package without emojis.
     */
    private void startAndTrack(PackageDownloadTask t) {
        requestPackageDetail(t);
        runningTasks.put(t.getEmojiPackage().getGuid(), t);
    }

    /**
     * The callback holds this manager and the task, so the response can start the task with this
     * manager's handler or report failure to onTaskFinished.
     */
    private void requestPackageDetail(PackageDownloadTask t) {
        new PackageApi().getPackage(t.getEmojiPackage().getGuid(), new PackageDetailCallback(this, t));
    }

    /**
     * Sends an in-process broadcast that a package was added, carrying its guid and the package
     * object under fixed extra keys. Only receivers registered with LocalBroadcastManager for this
     * action receive it.
     */
    protected void notifyPackageAdded(String guid, EmojiPackage emojiPackage) {
        broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent("notification_package");
        intent.putExtra("notification_package", "1");
        intent.putExtra("packagechange_action", "packagechange_action_add");
        intent.putExtra("packagechange_content", guid);
        intent.putExtra("packagechange_package", emojiPackage);
        broadcastManager.sendBroadcast(intent);
    }

}
