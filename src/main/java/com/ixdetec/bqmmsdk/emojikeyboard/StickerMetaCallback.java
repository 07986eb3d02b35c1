/*
 * Receives the result of BigEmojiFragment's EmojiCache.prefetch. On success it copies each cached
 * Sticker into stickerViews by list index. Then, for each sticker on the current eight-sticker
 * page, it plays the sticker when the fragment is visible and applies the stored flag, where -1
 * pauses and 1 resumes. A failure is only logged.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.util.Log;

import com.valnezo.api.ResultListener;
import com.valnezo.sdk.sticker.Sticker;
import com.valnezo.store.collection.EmojiCache;

class StickerMetaCallback implements ResultListener{

    final BigEmojiFragment fragment;

    StickerMetaCallback(BigEmojiFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        for (int i=0; i<fragment.emojiList.size(); i++) {
            fragment.stickerViews[i] = EmojiCache.find(fragment.emojiList.get(i).getEmoCode());
        }

        int start = fragment.currentGridPage * 8;
        int end = start + 8;

        for (int i=start; i<end; i++) {
            if (i < 0 || i >= fragment.stickerViews.length) {
                continue;
            }

            Sticker sticker = fragment.stickerViews[i];
            if (sticker == null || sticker.meta.image == null)
                continue;

            // Flags are applied after play, so a stored pause leaves the sticker paused even on a
            // visible page.
            if (fragment.visible)
                sticker.play();

            if (fragment.stickerFlags[i] == -1) {
                sticker.pause();
            } else if (fragment.stickerFlags[i] == 1) {
                sticker.resume();
            }
        }
    }

    @Override
    public void onFailure(int errno, String error) {
        Log.w("ValnezoStore", "Sticker meta failure: " + errno + " " + error);
    }
}
