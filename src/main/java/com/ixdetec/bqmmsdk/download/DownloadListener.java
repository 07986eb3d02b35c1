package com.ixdetec.bqmmsdk.download;

/**
 * Told of every package download's state and progress change, on the main thread, while
 * registered with DownloadObserverHub.
 */
public abstract class DownloadListener {

    public abstract void onStateChanged(DownloadTask task);
}
