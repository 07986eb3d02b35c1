package com.ixdetec.bqmmsdk.view;

import android.os.Message;

import com.ixdetec.bqmmsdk.bean.WebEmoji;
import com.ixdetec.bqmmsdk.manager.GifDownloadListener;

import java.util.List;

/**
 * Hands a downloaded web sticker to its view (114: show the sticker); a failed download is
 * handed over as no sticker, which shows the failure image.
 */
class WebEmojiDownloadCallback implements GifDownloadListener {

    final LoadingView view;

    WebEmojiDownloadCallback(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onDownloaded(List<WebEmoji> emojis) {
        Message msg = view.createMessage(114);
        msg.obj = emojis.isEmpty() ? null : emojis.get(0);
        view.getMessageHandler().sendMessage(msg);
    }

    @Override
    public void onFailed(Exception e) {
        view.getMessageHandler().sendMessage(view.createMessage(114));
    }
}
