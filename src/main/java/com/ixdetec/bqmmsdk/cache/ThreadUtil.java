package com.ixdetec.bqmmsdk.cache;

import com.ixdetec.bqmmsdk.manager.EmojiManager;

/**
 * Runs background work on the SDK's shared thread pool.
 */
public class ThreadUtil {

    public static void execute(Runnable task) {
        EmojiManager.getInstance().getExecutor().execute(task);
    }
}
