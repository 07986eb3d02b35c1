package com.ixdetec.bqmmsdk.download.request;

import android.content.Context;

import com.ixdetec.baseframe.utils.FileUtil;
import com.ixdetec.bqmmsdk.bean.WebEmoji;

/**
 * After a web sticker file is downloaded: records its path on the sticker, level 1 as the
 * thumbnail, level 2 as the animated image.
 */
public class WebEmojiImageStep implements Runnable {

    private final Context context;
    private final WebEmoji emoji;
    private final int level;

    public WebEmojiImageStep(Context context, WebEmoji emoji, int level) {
        this.context = context;
        this.emoji = emoji;
        this.level = level;
    }

    @Override
    public void run() {
        String path = FileUtil.getEmojiPath(context, emoji.getPackageId(), emoji.getGuid(), level);
        if (level == 1) {
            emoji.setPathofThumb(path);
        } else {
            emoji.setPathofImage(path);
        }
    }
}
