package com.ixdetec.bqmmsdk.download;

import com.ixdetec.bqmmsdk.download.request.DownloadRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs file downloads, three at a time.
 */
public class DownloadScheduler {

    private static DownloadScheduler instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static synchronized DownloadScheduler getInstance() {
        if (instance == null) {
            instance = new DownloadScheduler();
        }
        return instance;
    }

    public void submit(DownloadRequest request) {
        executor.execute(request);
    }
}
