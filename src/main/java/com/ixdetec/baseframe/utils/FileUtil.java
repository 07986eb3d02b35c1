package com.ixdetec.baseframe.utils;

import android.content.Context;

import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of downloaded emojis, kept under the app's files dir.
 */
public class FileUtil {

    /**
     * Stored path of an emoji file: level 1 the thumbnail, 2 the image, 0 the package's keyboard
     * icon (the emoji guid is then unused).
     */
    public static String getEmojiPath(Context context, String packageId, String emojiId, int level) {
        String dir = context.getFilesDir().getPath() + File.separator + "mmemoji_cache" + File.separator + packageId;
        if (level == 1) {
            return dir + File.separator + "THUMB_" + emojiId + ".png";
        } else if (level == 2) {
            return dir + File.separator + "IMAGE_" + emojiId + ".gif";
        }
        return dir + File.separator + "title_keyboard_icon.png";
    }

    /**
     * Deletes a file or directory given by its path inside the files dir.
     */
    public static void deleteFile(Context context, String relativePath) {
        FileUtils.delete(new File(context.getFilesDir(), relativePath));
    }

    /**
     * Moves a directory with its content, copying file by file where a rename is not possible.
     */
    public static void moveDir(File from, File to) {
        if (!from.exists()) {
            return;
        }
        to.getParentFile().mkdirs();
        if (from.renameTo(to)) {
            return;
        }
        to.mkdirs();
        File[] files = from.listFiles();
        if (files != null) {
            for (File file : files) {
                File target = new File(to, file.getName());
                if (file.isDirectory()) {
                    moveDir(file, target);
                } else if (!file.renameTo(target)) {
                    copy(file, target);
                    if (target.length() == file.length()) {
                        file.delete();
                    }
                }
            }
        }
        from.delete();
    }

    private static void copy(File from, File to) {
        try {
            InputStream in = new FileInputStream(from);
            OutputStream out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
