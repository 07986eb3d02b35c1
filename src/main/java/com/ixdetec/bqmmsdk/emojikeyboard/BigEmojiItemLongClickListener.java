/*
 * Long-pressing a big-emoji cell shows its preview through BigEmojiFragment and marks the cell
 * selected in the grid.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;
import android.widget.AdapterView;

import com.ixdetec.bqmmsdk.widget.EmojiGridView;

import java.util.List;

class BigEmojiItemLongClickListener implements AdapterView.OnItemLongClickListener
	{
		
		final List emojis;
		final BigEmojiFragment fragment;
		final EmojiGridView emojiGrid;
		
		BigEmojiItemLongClickListener(BigEmojiFragment fragment,List emojis,EmojiGridView emojiGrid){
			this.fragment=fragment;
			this.emojis=emojis;
			this.emojiGrid=emojiGrid;
		}
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			BigEmojiFragment.showPreview(this.fragment, view, position, emojis);
			emojiGrid.setSelectedPosition(position);
			// Returning true consumes the long press, so the grid does not also deliver an item
			// click for it.
			return true;
		}

	}
