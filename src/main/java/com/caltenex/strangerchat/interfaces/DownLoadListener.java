package com.caltenex.strangerchat.interfaces;

/**
 * Progress of a file download (percent as text), the saved file path, or failure.
 */
public interface DownLoadListener {

    void progress(String progress);

    void downloadSuccess(String path);

    void downloadFail();
}
