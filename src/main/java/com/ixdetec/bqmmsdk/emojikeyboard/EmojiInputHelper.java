/*
 * Carries keyboard actions to the editor owned by an EmojiManager. It sends a sticker through the
 * manager's send listener and reports its use, inserts an emoji or plain text into the edit view,
 * and deletes a character by dispatching a synthetic backspace. The manager is held weakly, so
 * each method does nothing once the manager has been collected or its edit view is null.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.KeyEvent;
import android.widget.EditText;

import com.valnezo.store.api.endpoints.EmojiUsageApi;
import com.valnezo.store.api.model.Emoji2;
import com.valnezo.store.session.SessionToken;
import com.valnezo.store.widget.DTStoreEditView;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.manager.StickerSendListener;
import com.ixdetec.bqmmsdk.manager.EmojiManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 点击表情、发送表情、删除字符等输入功能
 */
public class EmojiInputHelper {
  /**
   * Weak reference so this helper does not keep the manager, and the views it holds, alive.
   */
  private final WeakReference<EmojiManager> editorRef;

  public EmojiInputHelper(EmojiManager editor) {
    editorRef = new WeakReference<>(editor);
  }

  /**
   * The sticker is sent, and its use reported, only when a send listener is set. The listener gets
   * the emoji code and packageGuid encoded through SessionToken, plus the emoji's text.
   */
  public void sendEmoji(Emoji emoji, String packageGuid) {
    EmojiManager editor = editorRef.get();
    if (editor != null) {
      StickerSendListener dataListener = editor.getDataListener();
      if (dataListener != null) {
        dataListener.onStickerSend(new SessionToken(emoji.getEmoCode(), packageGuid).encode(), emoji.getEmoText());

        // 使用次数上报
        Emoji2 e = new Emoji2();
        e.setGuid(emoji.getGuid());
        e.setCode(emoji.getEmoCode());
        e.setText(emoji.getEmoText());
        e.setPackageId(emoji.getPackageId());
        // The usage report carries a one-element list under the "send" type, copying guid, code,
        // text and package id from the emoji.
        List<Emoji2> emojiList = new ArrayList<Emoji2>();
        emojiList.add(e);
        EmojiUsageApi api = new EmojiUsageApi();
        api.reportUsages("send", emojiList);
      }
    }
  }

  public void deleteCharacter() {
    EmojiManager editor = editorRef.get();
    if (editor != null) {
      EditText editView = editor.getEditView();
      sendBackspace(editView);
    }
  }

  public void insertEmoji(Emoji emoji) {
    EmojiManager editor = editorRef.get();
    if (editor != null) {
      DTStoreEditView editView = editor.getEditView();
      if (editView != null) {
        editView.addEmoji(emoji);
      }
    }
  }

  public void insertText(String text) {
    EmojiManager editor = editorRef.get();
    if (editor != null) {
      DTStoreEditView editView = editor.getEditView();
      if (editView != null) {
        editView.addEmoji(text);
      }
    }
  }

  /**
   * Only a key-down event is dispatched, flagged as coming from a soft keyboard. For KEYCODE_DEL
   * an EditText deletes the char before the cursor, or the selected text.
   */
  private void sendBackspace(EditText editView) {
    if (editView != null) {
      editView.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN,
              KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
              KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE));
    }
  }
}
