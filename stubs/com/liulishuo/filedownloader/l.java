// Stand-in for FileDownloader's FileDownloadSampleListener under its obfuscated name: a real listener
// that hands each event on, with the task wrapped, to the methods a caller overrides (empty otherwise).
package com.liulishuo.filedownloader;

public class l extends FileDownloadListener {
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        pending(new a_2(task), soFarBytes, totalBytes);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        connected(new a_2(task), etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        progress(new a_2(task), soFarBytes, totalBytes);
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) {
        blockComplete(new a_2(task));
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        retry(new a_2(task), ex, retryingTimes, soFarBytes);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        completed(new a_2(task));
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        paused(new a_2(task), soFarBytes, totalBytes);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        error(new a_2(task), e);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        warn(new a_2(task));
    }

    protected void pending(a_2 task, int soFarBytes, int totalBytes) {
    }

    protected void connected(a_2 task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    protected void progress(a_2 task, int soFarBytes, int totalBytes) {
    }

    protected void blockComplete(a_2 task) {
    }

    protected void retry(a_2 task, Throwable ex, int retryingTimes, int soFarBytes) {
    }

    protected void completed(a_2 task) {
    }

    protected void paused(a_2 task, int soFarBytes, int totalBytes) {
    }

    protected void error(a_2 task, Throwable e) {
    }

    protected void warn(a_2 task) {
    }
}
