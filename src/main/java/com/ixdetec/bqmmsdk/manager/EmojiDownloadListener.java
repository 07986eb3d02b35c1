package com.ixdetec.bqmmsdk.manager;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

/**
 * Told once when the files of a list of emojis have been downloaded, or have failed.
 */
public interface EmojiDownloadListener {
    void onDownloaded(List<Emoji> emojis);

    void onFailed(Exception e);
}
