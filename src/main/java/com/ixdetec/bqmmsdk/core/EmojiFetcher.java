package com.ixdetec.bqmmsdk.core;

import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.endpoints.EmojiApi;
import com.valnezo.store.api.model.Emoji2;
import com.valnezo.store.session.SessionToken;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.download.DownloadManager;
import com.ixdetec.bqmmsdk.download.EmojiDownloadTask;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiDownloadListener;
import com.ixdetec.bqmmsdk.manager.EmojiFetchCallback;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.util.EmojiConverter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds the emojis of message emoji codes: stored ones come from the cache or the database, the
 * rest are asked of the sticker service and their files downloaded before they are handed back.
 */
public class EmojiFetcher {

    private static int nextKey;

    public static void fetchEmojis(List<String> codes, final EmojiFetchCallback callback) {
        final List<Emoji> found = new ArrayList<Emoji>();
        List<String> missing = new ArrayList<String>();
        for (String code : codes) {
            String emojiCode = SessionToken.parse(code).payload;
            Emoji emoji = findStored(emojiCode);
            if (emoji != null) {
                found.add(emoji);
            } else if (!missing.contains(emojiCode)) {
                missing.add(emojiCode);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess(found);
            return;
        }
        new EmojiApi().getEmojisByCodes(missing, new StatusCallback<List<Emoji2>>() {
            @Override
            protected void onSuccess(List<Emoji2> data, long expiresIn) {
                List<Emoji> fetched = EmojiConverter.convert(data);
                if (fetched.isEmpty()) {
                    callback.onSuccess(found);
                    return;
                }
                download(fetched, found, callback);
            }

            @Override
            protected void onFailure(int code, String message) {
                if (found.isEmpty()) {
                    callback.onFailure(new Exception("errorcode=" + code + " " + message + " when fetchEmojis"));
                } else {
                    callback.onSuccess(found);
                }
            }
        });
    }

    /**
     * A stored emoji whose image file is in place, or null.
     */
    private static Emoji findStored(String emojiCode) {
        Map<String, Emoji> map = EmojiManager.getInstance().getEmojiMap();
        Emoji emoji;
        synchronized (map) {
            emoji = map.get(emojiCode);
        }
        if (emoji == null) {
            List<Emoji> stored = EmojiDatabase.getInstance().findEmojisByCode(emojiCode);
            emoji = stored.isEmpty() ? null : stored.get(0);
        }
        if (emoji == null || emoji.getPathofImage() == null || !new File(emoji.getPathofImage()).exists()) {
            return null;
        }
        return emoji;
    }

    private static synchronized String newKey() {
        return "fetch_" + (nextKey++);
    }

    private static void download(List<Emoji> fetched, final List<Emoji> found, final EmojiFetchCallback callback) {
        EmojiDownloadTask task = new EmojiDownloadTask();
        task.setKey(newKey());
        task.setEmojis(fetched);
        DownloadManager.getInstance().startEmojiDownload(task, new EmojiDownloadListener() {
            @Override
            public void onDownloaded(List<Emoji> emojis) {
                found.addAll(emojis);
                callback.onSuccess(found);
            }

            @Override
            public void onFailed(Exception e) {
                if (found.isEmpty()) {
                    callback.onFailure(e);
                } else {
                    callback.onSuccess(found);
                }
            }
        });
    }
}
