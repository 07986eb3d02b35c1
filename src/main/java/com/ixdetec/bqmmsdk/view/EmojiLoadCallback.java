/*
 * Bridges an emoji fetch result back to a LoadingView. Both outcomes post a message with what 112
 * through the view's handler. On success with a non-empty list the message carries the split
 * message elements; otherwise it carries no payload, and the view then shows its failure icons.
 */
package com.ixdetec.bqmmsdk.view;

import android.os.Message;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.manager.EmojiFetchCallback;
import com.ixdetec.bqmmsdk.manager.EmojiMessageUtils;

import java.util.List;

class EmojiLoadCallback implements EmojiFetchCallback {

    final String messageKey;
    final LoadingView view;

    EmojiLoadCallback(LoadingView parent, String messageKey) {
        this.view = parent;
        this.messageKey = messageKey;
    }

    @Override
    public void onSuccess(List<Emoji> emojis) {
        // 112: 更新消息内容
        Message msg = view.createMessage(112);
        if (emojis != null && emojis.size() != 0) {
            List<Object> elements = EmojiMessageUtils.splitMessageEmojis(
                    messageKey, emojis);
            // Leaving obj null for a null or empty list makes the view show failure icons, the
            // same as onFailure.
            msg.obj = elements;
        }
        view.getMessageHandler().sendMessage(msg);
    }

    @Override
    public void onFailure(Throwable t) {
        Message msg = view
                .createMessage(112);
        view.getMessageHandler().sendMessage(msg);
    }
}
