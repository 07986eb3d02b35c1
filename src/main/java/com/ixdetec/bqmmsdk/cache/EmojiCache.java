package com.ixdetec.bqmmsdk.cache;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiManager;

import java.util.List;
import java.util.Map;

/**
 * Keeps the emojis of the stored packages in EmojiManager's emoji map, keyed by emoji code, so
 * messages can show them without a database lookup.
 */
public class EmojiCache {

    private static EmojiCache instance;

    public static synchronized EmojiCache getInstance() {
        if (instance == null) {
            instance = new EmojiCache();
        }
        return instance;
    }

    /**
     * Adds every stored emoji to the map.
     */
    public void loadCache() {
        EmojiDatabase db = EmojiDatabase.getInstance();
        for (EmojiPackage pkg : db.loadEmojiPackages()) {
            addEmojis(db.findEmojisByPackage(pkg.getGuid()));
        }
    }

    /**
     * Adds the given emojis (e.g. those of a just downloaded package) to the map.
     */
    public void addEmojis(List<Emoji> emojis) {
        Map<String, Emoji> map = EmojiManager.getInstance().getEmojiMap();
        synchronized (map) {
            for (Emoji emoji : emojis) {
                if (emoji.getEmoCode() != null) {
                    map.put(emoji.getEmoCode(), emoji);
                }
            }
        }
    }

    /**
     * Rebuilds the map from the database, dropping emojis of removed packages.
     */
    public void refresh() {
        Map<String, Emoji> map = EmojiManager.getInstance().getEmojiMap();
        synchronized (map) {
            map.clear();
            loadCache();
        }
    }
}
