// Stand-in for Volley's RequestQueue under its obfuscated name: the real RequestQueue.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public class m extends RequestQueue {
    public m(Cache cache, Network network) {
        super(cache, network);
    }
}
