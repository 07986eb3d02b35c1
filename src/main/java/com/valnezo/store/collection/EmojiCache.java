package com.valnezo.store.collection;

import com.valnezo.api.PrefetchCallback;
import com.valnezo.api.parse.emoji.EmojiInfo;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.model.EmojiResult;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Shared static map from emoji name to its info, filled by prefetch tasks.
 */
public class EmojiCache {
    static HashMap<String, EmojiInfo> cache = new HashMap<>();

    public static void prefetch(String[] names, PrefetchCallback listener) {
        HashSet<String> uncached = new HashSet<>(names.length);
        for (String name : names) {
            if (!cache.containsKey(name)) {
                uncached.add(name);
            }
        }
        // The listener is held weakly so a pending prefetch does not keep it alive; names already
        // cached are not requested again.
        requestPrefetch(uncached, new WeakReference<>(listener), 3000);
    }

    static void requestPrefetch(HashSet<String> uncached, WeakReference<PrefetchCallback> listener, int delay) {
        Analytics.requestClient(new PrefetchTask(uncached, listener, delay));
    }

    public static EmojiResult find(String uri) {
        EmojiInfo cached = cache.get(uri);
        // An entry whose data is null is treated as missing.
        if (cached != null && cached.data != null) {
            return new EmojiResult(cached, "emoji");
        }
        return null;
    }
}
