// Stand-in for UtilCode's FileUtils (obfuscated w): file existence and deletion.
package com.blankj.utilcode.util;

import java.io.File;

public final class w {
    private w() {
    }

    public static boolean b(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    /** Deletes the file at filePath; true when no such file is left. */
    public static boolean h(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return !file.exists() || file.isFile() && file.delete();
    }
}
