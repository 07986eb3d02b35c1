package com.ixdetec.bqmmsdk.manager;

import com.ixdetec.bqmmsdk.bean.WebEmoji;

import java.util.List;

/**
 * Told once when a list of web stickers has been downloaded, or has failed.
 */
public interface GifDownloadListener {
    void onDownloaded(List<WebEmoji> emojis);

    void onFailed(Exception e);
}
