// Stand-in for FileDownloader under its obfuscated name: hands on to the real FileDownloader.
package com.liulishuo.filedownloader;

import android.content.Context;

public class w {
    private static final w IMPL = new w();

    /** setup */
    public static void a(Context context) {
        FileDownloader.setup(context);
    }

    /** getImpl */
    public static w a() {
        return IMPL;
    }

    /** create */
    public a_2 a(String url) {
        return new a_2(FileDownloader.getImpl().create(url));
    }
}
