/*
 * Loads the package's emojis from EmojiDatabase on a worker thread, adds a delete-key marker after
 * every 20 emojis and at the end, and posts the list to SmallEmojiFragment's handler as message
 * 74600.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.os.Message;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;

import java.util.List;

class SmallEmojiLoader implements Runnable{

    final SmallEmojiFragment fragment;

    SmallEmojiLoader(SmallEmojiFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {

        EmojiDatabase emojiDatabase = EmojiDatabase.getInstance();
        if (fragment.emojiPackage == null)
            return;
        List<Emoji> emojis = emojiDatabase.findEmojisByPackage(fragment.emojiPackage.getGuid());

        int totalCount = emojis.size();
        final int numColumns = 7;
        final int numRows = 3;
        // 20 real emojis per page leave the 21st cell of the 7 by 3 grid for the delete key.
        final int pageSize = numColumns * numRows - 1;
        int pageCount = totalCount / pageSize + (totalCount % pageSize == 0 ? 0 : 1);

        for (int page = 0; page < pageCount; page++) {
            Emoji deleteEmoji = new Emoji();
            deleteEmoji.setEmoCode("delete_flag");
            // Each earlier insert shifts later indices by one, hence the added page. With 45
            // emojis the markers land at 20 and 41, and the last is appended at 47.
            if (page == pageCount - 1)
                emojis.add(deleteEmoji);
            else
                emojis.add((page + 1) * pageSize + page, deleteEmoji);
        }

        Message msg = new Message();
        msg.what = 74600;
        msg.obj = emojis;
        fragment.handler.sendMessage(msg);
    }
}
