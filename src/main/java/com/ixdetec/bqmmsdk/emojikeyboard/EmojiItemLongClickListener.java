/*
 * Starts the long-press preview for one emoji grid page. Every cell except the last, which
 * EmojiFragment fills with the delete marker, opens the fragment's popup and marks the cell as
 * pressed on the grid.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;
import android.widget.AdapterView;

import com.ixdetec.bqmmsdk.widget.EmojiGridView;

import java.util.List;

class EmojiItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final EmojiFragment fragment;
	final List emojis;
	final EmojiGridView emojiGrid;

	EmojiItemLongClickListener(EmojiFragment fragment,List emojis,EmojiGridView emojiGrid) {
		this.fragment = fragment;
		this.emojis = emojis;
		this.emojiGrid = emojiGrid;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
        if (position != emojis.size() - 1){
            fragment.showLongPressPopup(view,position,emojis);
            emojiGrid.setPressedPosition(position);
        }
		// Returning true consumes the long press, the delete cell included, so no item click
		// follows it.
		return true;
	}

}
