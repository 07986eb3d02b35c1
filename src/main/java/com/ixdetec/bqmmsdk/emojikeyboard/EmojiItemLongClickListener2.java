package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;
import android.widget.AdapterView;

import com.ixdetec.bqmmsdk.widget.EmojiGridView;

import java.util.List;

/**
 * Long press shows a preview and marks the cell selected; returning true consumes the event so no
 * click follows.
 */
class EmojiItemLongClickListener2 implements AdapterView.OnItemLongClickListener
	{
		
		final List emojis;
		final BigEmojiFragment adpter;
		final EmojiGridView listener;
		
		EmojiItemLongClickListener2(BigEmojiFragment adpter,List emojis,EmojiGridView adapter){
			this.adpter=adpter;
			this.emojis=emojis;
			this.listener=adapter;
		}
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			BigEmojiFragment.showPreview(this.adpter, view, position, emojis);
			listener.setSelectedPosition(position);
			return true;
		}

	}
