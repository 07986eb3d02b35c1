package com.ixdetec.bqmmsdk.core;

import android.content.Context;
import android.text.TextUtils;

import com.ixdetec.baseframe.utils.PreferenceHelper;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.cache.EmojiCache;
import com.ixdetec.bqmmsdk.cache2.EmojiCacheMigrator;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Prepares the package state when the SDK starts and keeps it in step afterwards.
 */
public class PackageController {

    private static PackageController instance;

    public static synchronized PackageController getInstance() {
        if (instance == null) {
            instance = new PackageController();
        }
        return instance;
    }

    private Context context() {
        return EmojiManager.getInstance().getContext();
    }

    /**
     * True when the SDK was last started for another app id; the new id is remembered.
     */
    public boolean isPackageChanged(String appId) {
        boolean changed = DownloadLogger.getInstance().checkAppIdChanged(appId);
        if (!TextUtils.isEmpty(appId)) {
            PreferenceHelper.write(context(), "accessToken", "appId", appId);
        }
        return changed;
    }

    /**
     * Makes sure the directory of downloaded packages exists.
     */
    public void prepare() {
        FileUtils.getCacheFile(context(), "mmemoji_cache");
    }

    /**
     * Moves files left by older versions into place and loads the stored emojis into the cache.
     */
    public void refresh() {
        EmojiCacheMigrator.initialize(context());
        EmojiCache.getInstance().loadCache();
    }

    /**
     * Forgets the given emojis of a package: their cached entries and recorded frames.
     */
    public void removeEmojis(String packageId, List<String> emojiIds) {
        Map<String, Emoji> map = EmojiManager.getInstance().getEmojiMap();
        synchronized (map) {
            for (Iterator<Emoji> it = map.values().iterator(); it.hasNext(); ) {
                Emoji emoji = it.next();
                if (packageId.equals(emoji.getPackageId()) && emojiIds.contains(emoji.getGuid())) {
                    it.remove();
                }
            }
        }
        // DownloadLogger keeps the frames in the "bqmm_gif" + package file; all go in one write.
        PreferenceHelper.remove(context(), "bqmm_gif" + packageId, emojiIds);
    }
}
