package com.ixdetec.bqmmsdk.download.request;

import android.content.Context;

import com.ixdetec.baseframe.utils.FileUtil;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiManager;

import java.util.Map;

/**
 * After an emoji file is downloaded: records its path on the emoji (level 1 thumbnail, level 2
 * image) and stores the emoji, so it is found by its code afterwards.
 */
public class EmojiImageStep implements Runnable {

    private final Context context;
    private final Emoji emoji;
    private final int level;

    public EmojiImageStep(Context context, Emoji emoji, int level) {
        this.context = context;
        this.emoji = emoji;
        this.level = level;
    }

    @Override
    public void run() {
        String path = FileUtil.getEmojiPath(context, emoji.getPackageId(), emoji.getGuid(), level);
        synchronized (emoji) {
            if (level == 1) {
                emoji.setPathofThumb(path);
            } else {
                emoji.setPathofImage(path);
            }
            EmojiDatabase.getInstance().saveEmoji(emoji);
        }
        Map<String, Emoji> map = EmojiManager.getInstance().getEmojiMap();
        synchronized (map) {
            map.put(emoji.getEmoCode(), emoji);
        }
    }
}
