package com.ixdetec.bqmmsdk.download;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.GifDownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point for downloads: starts package and web sticker downloads through DownloadManager
 * and tells the registered listeners how package downloads go.
 */
public class DownloadObserverHub {

    private static DownloadObserverHub instance;

    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();
    private int nextKey;

    public static synchronized DownloadObserverHub getInstance() {
        if (instance == null) {
            instance = new DownloadObserverHub();
        }
        return instance;
    }

    public void register(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(DownloadListener listener) {
        listeners.remove(listener);
    }

    void notifyStateChanged(DownloadTask task) {
        for (DownloadListener listener : listeners) {
            listener.onStateChanged(task);
        }
    }

    /**
     * Downloads the package's files and stores it. A package without its emoji list has its
     * detail fetched first.
     */
    public void startDownload(EmojiPackage emojiPackage) {
        PackageDownloadTask task = new PackageDownloadTask();
        task.setEmojiPackage(emojiPackage);
        boolean hasEmojis = emojiPackage.getEmojis() != null && emojiPackage.getEmojis().size() > 0;
        task.state = hasEmojis ? DownloadTask.DownloadState.DOWNLOADING : DownloadTask.DownloadState.WAITING;
        emojiPackage.setDownstate("2");
        notifyStateChanged(task);
        DownloadManager.getInstance().submitPackage(task);
    }

    /**
     * Downloads web stickers; the listener gets them back once all have answered.
     */
    public synchronized void downloadWebEmojis(List<WebEmoji> emojis, GifDownloadListener listener) {
        GifDownloadTask task = new GifDownloadTask();
        task.setKey("webemoji_" + (nextKey++));
        task.setEmojis(emojis);
        DownloadManager.getInstance().startGifDownload(task, listener);
    }

    /**
     * A package whose stored files are incomplete is downloaded again with the emojis found.
     */
    public void notifyPackageSaved(EmojiPackage emojiPackage) {
        startDownload(emojiPackage);
    }

    /**
     * The built-in package has no files to download; it is stored again with the emojis found.
     */
    public void notifyDefaultPackageSaved(EmojiPackage emojiPackage) {
        EmojiDatabase db = EmojiDatabase.getInstance();
        db.saveEmojiPackage(emojiPackage);
        for (Emoji emoji : emojiPackage.getEmojis()) {
            db.saveEmoji(emoji);
        }
    }
}
