/*
 * Reads the package's emoji list on a background thread for BigEmojiFragment and posts it to the
 * fragment's handler as message 74599, where initWidget builds the pages. A missing package sends
 * nothing.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.os.Message;

import com.ixdetec.baseframe.utils.Logger;

class BigEmojiLoader implements Runnable {

    final BigEmojiFragment fragment;

    BigEmojiLoader(BigEmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        if (fragment.emojiPackage == null)
            return;
        Message msg = new Message();
        msg.what = 74599;
        msg.obj = fragment.emojiPackage.getEmojis();
        fragment.handler.sendMessage(msg);

        Logger.log("FaceFragment sendMessage -----ssss" + fragment.emojiPackage.getName());
    }
}
