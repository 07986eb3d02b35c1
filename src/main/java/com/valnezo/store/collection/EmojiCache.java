/*
 * Keeps emoji code info in a static map shared by all callers and turns cached entries into
 * stickers. prefetch leaves out names already in the map and hands the rest to a PageRequest sent
 * through the SDK client, together with a weak reference to the listener and a delay value of
 * 3000.
 */
package com.valnezo.store.collection;

import com.valnezo.api.ResultListener;
import com.valnezo.api.data.promotion.EmojiCodeInfo;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.sticker.Sticker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public class EmojiCache {
    static HashMap<String, EmojiCodeInfo> cache = new HashMap<>();

    public static void prefetch(String[] names, ResultListener listener) {
        // Duplicate names collapse in the set; it may end up empty and is still passed on.
        HashSet<String> uncached = new HashSet<>(names.length);
        for (String name : names) {
            if (!cache.containsKey(name)) {
                uncached.add(name);
            }
        }
        // The weak reference lets the caller's listener be collected while the request is pending.
        requestPrefetch(uncached, new WeakReference<>(listener), 3000);
    }

    static void requestPrefetch(HashSet<String> uncached, WeakReference<ResultListener> listener, int delay) {
        Analytics.requestClient(new PageRequest(uncached, listener, delay));
    }

    public static Sticker find(String uri) {
        EmojiCodeInfo cached = cache.get(uri);
        // An entry without an image is treated as missing.
        if (cached != null && cached.image != null) {
            return new Sticker(cached, "emoji");
        }
        return null;
    }
}
