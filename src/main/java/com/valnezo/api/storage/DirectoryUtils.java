package com.valnezo.api.storage;

import android.content.Context;

import java.io.File;

/**
 * Folders of the SDK under the app's files and cache folders.
 */
public class DirectoryUtils {
    public static File getDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), "StickerKit" + File.separator + name);
        dir.mkdirs();
        return dir;
    }

    public static File getSubDirectory(Context context, String name) {
        File dir = new File(context.getCacheDir(), "StickerKit" + File.separator + name);
        dir.mkdirs();
        return dir;
    }
}
