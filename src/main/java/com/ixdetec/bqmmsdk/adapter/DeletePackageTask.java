/*
 * Removes one downloaded package away from the UI thread. It deletes the package's two cache
 * folders named by its guid, resets its download state, and drops its emojis from memory and
 * storage. It then posts a message to the adapter's handler, so the list and dialog are updated on
 * the handler's thread.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.os.Message;

import com.ixdetec.baseframe.utils.FileUtil;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.cache.DownloadLogger;

import java.io.File;

class DeletePackageTask implements Runnable {
    final DeleteClickListener clickListener;
    final EmojiPackage emojiPackage;

    DeletePackageTask(DeleteClickListener clickListener, EmojiPackage emojiPackage) {
        this.clickListener = clickListener;
        this.emojiPackage = emojiPackage;
    }

    @Override
    public void run() {

        FileUtil.deleteFile(clickListener.adapter.context, "mmemoji_cache" + File.separator
                + emojiPackage.getGuid());
        FileUtil.deleteFile(clickListener.adapter.context, "bqmm_gif" + File.separator
                + emojiPackage.getGuid());

        DownloadLogger.getInstance().setPackageDownState(emojiPackage.getGuid(), "nomal");

        // Only emoji-type packages with a guid have entries removed from the in-memory emoji map;
        // the lookup runs before deleteEmojisByPackage, so the package's emoji records are read
        // before they are removed.
        if (emojiPackage.getGuid() != null && emojiPackage.is_emoji()) {
            clickListener.adapter.removeEmojis(clickListener.adapter.store.findEmojisByPackage(emojiPackage.getGuid()));
        }

        clickListener.adapter.store.deleteEmojiPackage(emojiPackage.getGuid());
        clickListener.adapter.store.deleteEmojisByPackage(emojiPackage.getGuid());
        DownloadLogger.getInstance().addDeletedPackageId(emojiPackage.getGuid());

        // Hand the result back to the UI thread
        Message message = new Message();
        message.what = 74599;
        message.obj = emojiPackage;
        clickListener.adapter.handler.sendMessage(message);
    }
}
