// Stand-in for the support library's LruCache under its obfuscated name: the real LruCache.
package android.support.v4.k;

import android.support.v4.util.LruCache;

public class k<K, V> extends LruCache<K, V> {
    public k(int maxSize) {
        super(maxSize);
    }
}
