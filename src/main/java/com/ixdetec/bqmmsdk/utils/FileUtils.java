package com.ixdetec.bqmmsdk.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.ixdetec.bqmmsdk.manager.EmojiManager;

import java.io.File;

/**
 * Storage checks and file helpers for downloads, which are kept under the app's files dir.
 */
public class FileUtils {

    /**
     * Downloads stop when less than this much space is left.
     */
    private static final long MIN_FREE_BYTES = 20971520L;

    private static long lastCall;

    private static File filesDir() {
        Context context = EmojiManager.getInstance().getContext();
        return context == null ? null : context.getFilesDir();
    }

    /**
     * The directory at the given path inside the files dir, created when missing.
     */
    public static File getCacheFile(Context context, String path) {
        File dir = new File(context.getFilesDir(), path);
        dir.mkdirs();
        return dir;
    }

    /**
     * True when there is no writable files dir.
     */
    public static boolean isStorageUnavailable() {
        File dir = filesDir();
        return dir == null || !(dir.exists() || dir.mkdirs()) || !dir.canWrite();
    }

    /**
     * True when the files dir has too little free space left for a download.
     */
    public static boolean isDownloadRestricted() {
        return isStorageUnavailable() || filesDir().getUsableSpace() < MIN_FREE_BYTES;
    }

    public static boolean shouldBlockDownload() {
        return isDownloadRestricted();
    }

    /**
     * Package details are only fetched to be stored, so they are not asked for without storage.
     */
    public static boolean isRequestDisabled() {
        return isStorageUnavailable();
    }

    /**
     * True when called again within half a second of the last call, so a repeated tap is ignored.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastCall < 500;
        lastCall = now;
        return fast;
    }

    public static boolean isBusy() {
        return isFastClick();
    }

    /**
     * Total size in bytes of a file or of everything in a directory.
     */
    public static long getFileSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /**
     * Number of files in a directory and its subdirectories.
     */
    public static long getDirSize(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        long count = 0;
        for (File child : files) {
            count += child.isDirectory() ? getDirSize(child) : 1;
        }
        return count;
    }

    /**
     * Deletes a file, or a directory with its content; with deleteSelf false a directory is
     * emptied but kept.
     */
    public static void delete(File file, boolean deleteSelf) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child, true);
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    public static void delete(File file) {
        delete(file, true);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
