/*
 * Handles long presses on a page of small emojis. Every cell except the last, which is the delete
 * key, opens the preview through SmallEmojiFragment.showPreview and passes the position to the
 * grid's notifyLongPress.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;
import android.widget.AdapterView;

import com.ixdetec.bqmmsdk.widget.EmojiGridView;

import java.util.List;

class SmallEmojiLongPressListener implements AdapterView.OnItemLongClickListener{

    final SmallEmojiFragment fragment;
    final List emojis;
    final EmojiGridView gridView;

    SmallEmojiLongPressListener(SmallEmojiFragment fragment, List emojis, EmojiGridView gridView){
        this.fragment = fragment;
        this.emojis = emojis;
        this.gridView = gridView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != emojis.size() - 1) {
            SmallEmojiFragment.showPreview(fragment, view, position, emojis);
            gridView.notifyLongPress(position);
        }
        // Returning true consumes the long press, including on the delete key.
        return true;
    }
}
