// Stand-in for UtilCode's LogUtils (obfuscated af): logs its arguments to android.util.Log under
// the caller's class name, while the log switch is on.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class af {
    private static final Config CONFIG = new Config();
    static boolean logSwitch = true;

    private af() {
    }

    /** The logging configuration. */
    public static Config a() {
        return CONFIG;
    }

    /** Debug log. */
    public static void b(Object... contents) {
        log(Log.DEBUG, contents);
    }

    /** Error log. */
    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    static void log(int priority, Object[] contents) {
        if (!logSwitch) {
            return;
        }
        String tag = "";
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (!element.getClassName().startsWith("com.blankj.utilcode.")) {
                String name = element.getClassName();
                tag = name.substring(name.lastIndexOf('.') + 1);
                break;
            }
        }
        String message;
        if (contents == null) {
            message = "null";
        } else if (contents.length == 1) {
            message = text(contents[0]);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < contents.length; i++) {
                sb.append("args[").append(i).append("] = ").append(text(contents[i])).append('\n');
            }
            message = sb.toString();
        }
        Log.println(priority, tag, message);
    }

    private static String text(Object o) {
        return o instanceof Object[] ? Arrays.deepToString((Object[]) o) : String.valueOf(o);
    }

    public static final class Config {
        private Config() {
        }

        /** Turns logging on or off. */
        public Config a(boolean logSwitch) {
            af.logSwitch = logSwitch;
            return this;
        }
    }
}
