/*
 * Downloads a whole emoji package (the chat keyboard icon plus every emoji's thumbnail and main
 * image) into its cache directory, then saves it to EmojiDatabase. start submits one request per
 * file to DownloadScheduler, bound to this task's PackageDownloadHandler. That handler counts
 * replies against the total, and when all have arrived it calls saveEmojiImages and sends 10 to
 * the callback given to start. It sends 14 on a failure instead. The package's emoji list must be
 * set before start is called.
 */
package com.ixdetec.bqmmsdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.baseframe.utils.FileUtil;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.download.DownloadScheduler;
import com.ixdetec.bqmmsdk.download.request.AnimatedImageStep;
import com.ixdetec.bqmmsdk.download.request.DownloadRequest;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageDownloadTask extends DownloadTask implements Serializable {

    private Context context = EmojiManager.getInstance().getContext();

    private Handler handler = new PackageDownloadHandler(this, context.getMainLooper());

    private Handler callback;

    /**
     * Saves the package row first, then each emoji with the paths of its thumbnail (type 1) and
     * main image (type 2), built from the package and emoji guids.
     */
    static void saveEmojiImages(EmojiPackage emojiPackage, Context context) {

        EmojiDatabase database = EmojiDatabase.getInstance();
        database.saveEmojiPackage(emojiPackage);

        for (int i = 0; i < emojiPackage.getEmojis().size(); i++) {
            Emoji emoji = emojiPackage.getEmojis().get(i);
            emoji.setPathofThumb(FileUtil.getEmojiPath(context, emojiPackage.getGuid(), emoji.getGuid(), 1));
            emoji.setPathofImage(FileUtil.getEmojiPath(context, emojiPackage.getGuid(), emoji.getGuid(), 2));

            database.saveEmoji(emoji);
        }
    }

    /**
     * Relies on the callback saved by start.
     */
    final void sendMessage(PackageDownloadTask task, int what) {
        Message msg = callback.obtainMessage();
        msg.what = what;
        msg.obj = task;
        callback.sendMessage(msg);
    }

    /**
     * Sets total to 2n + 1 before submitting, so the handler knows when all files are in. With
     * three emojis, i = 0 is the icon, i = 1 to 3 are thumbnails of emojis 0 to 2, and i = 4 to 6
     * are main images of emojis 0 to 2 (index i - 1 - 3). An empty list still fetches the icon,
     * giving a total of 1.
     */
    public void start(Handler callback) {
        this.callback = callback;
        List<Emoji> emojiList = emojiPackage.getEmojis();
        setProgress(0);
        // keyboard icon, then all thumbnails, then all main images
        setTotal(emojiList.size() * 2 + 1);
        for (int i = 0; i < emojiList.size() * 2 + 1; i++) {
            List<Runnable> steps = new ArrayList<Runnable>();
            DownloadRequest request = null;
            File targetDir = FileUtils.getCacheFile(EmojiManager.getInstance().getContext(), getCacheDir(emojiPackage.getGuid()));
            if (i == 0) {
                String url = emojiPackage.getChatIcon();
                request = new DownloadRequest(handler, url, targetDir, "title_keyboard_icon.png");
            } else if (i > 0 && i <= emojiList.size()) {
                String url = emojiList.get(i - 1).getThumbail();
                String emojiId = emojiList.get(i - 1).getGuid();
                String filename = ("THUMB_" + emojiList.get(i - 1).getGuid() + ".png");
                request = new DownloadRequest(handler, url, targetDir, filename);
            } else {
                String url = emojiList.get(i - 1 - emojiList.size()).getMainImage();
                String emojiId = emojiList.get(i - 1 - emojiList.size()).getGuid();
                String filename = ("IMAGE_" + emojiList.get(i - 1 - emojiList.size()).getGuid() + ".gif");
                request = new DownloadRequest(handler, url, targetDir, filename);
                // Only main images carry a step; the icon and thumbnails are just stored.
                steps.add(new AnimatedImageStep(emojiId, emojiPackage.getGuid()));
            }
            request.setSteps(steps);
            DownloadScheduler.getInstance().submit(request);
        }
    }

    private String getCacheDir(String packageId) {
        return "mmemoji_cache" + File.separator + packageId;
    }
}
