// Stand-in for Volley's toolbox.Volley under its obfuscated name: builds and starts a real RequestQueue
// the way Volley.newRequestQueue does (disk cache in the app's cache folder, HttpURLConnection network).
package com.a.a.a;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class u {
    /** newRequestQueue */
    public static RequestQueue a(Context context) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        queue.start();
        return queue;
    }
}
