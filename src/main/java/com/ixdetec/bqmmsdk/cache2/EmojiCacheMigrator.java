/*
 * Moves stored emoji files from the app cache directory to the files directory once, using a
 * version number kept by DownloadLogger. initialize checks the version, runs the move, then
 * records version 2. For each package loaded from EmojiDatabase, the move checks the first emoji's
 * image path and a directory-size threshold. Packages that pass are moved, and every emoji and
 * package path is rewritten and saved. Packages that fail the size check are passed to the
 * download observers instead.
 */
package com.ixdetec.bqmmsdk.cache2;

import android.content.Context;
import android.text.TextUtils;

import com.ixdetec.baseframe.utils.FileUtil;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.download.DownloadObserverHub;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;
import com.ixdetec.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;

import java.io.File;
import java.util.List;

public class EmojiCacheMigrator {
  public static void initialize(Context context) {
    // Only a stored version of 0 triggers the move, and the version is set to 2 either way, so
    // later calls skip it.
    if (DownloadLogger.getInstance().getVersion() == 0) {
      moveEmojiCache(context);
    }
    DownloadLogger.getInstance().setVersion(2);
  }

  // moves emoji files from the cache dir to the files dir and updates the stored paths
  private static void moveEmojiCache(Context context) {
    List<EmojiPackage> emojiPackages;
    EmojiDatabase store = EmojiDatabase.getInstance();
    emojiPackages = store.loadEmojiPackages();
    if (null != emojiPackages && emojiPackages.size() > 0) {
      for (int i = 0; i < emojiPackages.size(); i++) {
        String oldCacheDir =
            context.getCacheDir().getPath()
                + File.separator
                + "mmemoji_cache"
                + File.separator
                + emojiPackages.get(i).getGuid();
        String newCacheDir =
            context.getFilesDir().getPath()
                + File.separator
                + "mmemoji_cache"
                + File.separator
                + emojiPackages.get(i).getGuid();

        List<Emoji> emojis =
            store.findEmojisByPackage(emojiPackages.get(i).getGuid());
        // Only the first emoji's image path is checked: a package counts as living in the old
        // cache only if that path starts with the old directory.
        if (null != emojis && emojis.size() > 0 && !TextUtils.isEmpty(emojis.get(0).getPathofImage())
            && emojis.get(0).getPathofImage().startsWith(oldCacheDir)) {
          // The threshold is twice the emoji count, so a package of 10 emojis needs a reported
          // directory size of at least 20.
          if (isCacheComplete(oldCacheDir, emojis.size() * 2)) {
            FileUtil.moveDir(new File(oldCacheDir), new File(newCacheDir));
            for (int j = 0; j < emojis.size(); j++) {
              Emoji emoji = emojis.get(j);
              // Paths are rebuilt from the package and emoji guids; 1 is passed for the thumb and
              // 2 for the image, and the chat icon below uses 0 with an empty emoji guid.
              emoji.setPathofThumb(FileUtil.getEmojiPath(context, emojiPackages.get(i).getGuid(),
                    emoji.getGuid(), 1));
              emoji.setPathofImage(FileUtil.getEmojiPath(context, emojiPackages.get(i).getGuid(),
                  emoji.getGuid(), 2));
              store.saveEmoji(emoji);
            }
            emojiPackages.get(i).setPathofchatIcon(
                    FileUtil.getEmojiPath(context, emojiPackages.get(i).getGuid(), "", 0)
            );
            store.saveEmojiPackage(emojiPackages.get(i));
          } else {
            saveEmojiPackage(emojiPackages.get(i), emojis);
          }
        }
      }
    }
  }

  private static void saveEmojiPackage(EmojiPackage emojiPackage, List<Emoji> downloaded) {
    // Observers get no notification while FileUtils reports busy.
    if (FileUtils.isBusy()) {
      return;
    }

    emojiPackage.setEmojis(downloaded);
    // A flag of "0" routes the package to the default-package notification; any other value goes
    // to the regular one.
    if (Boolean.valueOf(emojiPackage.getIsDefaultPackage().equals("0"))) {
      DownloadObserverHub.getInstance().notifyDefaultPackageSaved(emojiPackage);
    } else {
      DownloadObserverHub.getInstance().notifyPackageSaved(emojiPackage);
    }
  }

  private static boolean isCacheComplete(String dir, int count) {
    long size = FileUtils.getDirSize(new File(dir));
    return size >= count;
  }
}
