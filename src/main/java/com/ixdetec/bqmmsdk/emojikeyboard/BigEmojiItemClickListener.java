/*
 * Handles taps on one page of the big-emoji grid. A cell whose fragment flag is 1 either sends its
 * emoji through the keyboard's input helper after reporting a click statistic, or, when an ad with
 * a link occupies the cell, opens that link. Any other cell is bound again by the adapter.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;
import android.widget.AdapterView;

import com.valnezo.sdk.common.PromoAd;
import com.valnezo.sdk.open.LinkHandler;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.ixdetec.bqmmsdk.adapter.LoadingEmojiAdapter;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.event.StatEvents.EventName;
import com.ixdetec.bqmmsdk.widget.EmojiItemView;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.List;

class BigEmojiItemClickListener implements AdapterView.OnItemClickListener
{

	final BigEmojiFragment fragment;
	/**
	 * Index of this page's first cell in the fragment-wide stickerFlags and stickerViews arrays,
	 * while emojis holds only this page's items; a page starting at 8 maps tap 3 to array slot 11
	 * and to emojis.get(3).
	 */
	final int position;
	final List emojis;
	final LoadingEmojiAdapter adapter;
	
	BigEmojiItemClickListener(BigEmojiFragment fragment,int position,List emojis,LoadingEmojiAdapter adapter){
		this.fragment=fragment;
		this.position=position;
		this.emojis=emojis;
		this.adapter = adapter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		if (view instanceof EmojiItemView) {
			EmojiItemView emojiView=(EmojiItemView) view;
			int p=position+index;
			if(fragment.stickerFlags[p]==1){
				emojiView.reset();
				PromoAd ad=fragment.stickerViews[p];
				if(ad==null||ad.content.link==null){
					DTStoreKeyboard keyboard = EmojiManager.getInstance().getKeyboard();
					if (keyboard != null) {
						Emoji emoji = (Emoji)emojis.get(index);
						// One millisecond timestamp serves as the session id for both the
						// statistics event and the send, linking the two.
						String sessionId = String.valueOf(System
								.currentTimeMillis());
						BQMMEventParam orderParam = new BQMMEventParam();
						orderParam.setPackageId(emoji.getPackageId());
						orderParam.setEmojiId(emoji.getGuid());
						orderParam.setSessionId(sessionId);
						ShopStatistics.reportEvent(EventName.clickBigEmojiOnKeyboard
								.toString(), orderParam);

						EmojiInputHelper helper = keyboard.getListener();
						if (helper != null) {
							helper.sendEmoji(emoji, sessionId);
						}
					}
				}else{
					LinkHandler.handleAction(fragment.getActivity(), ad.content.link,
							ad.content.title, "emoji_adclick",null,ad.getTrackingParams());
				}
			}else{
				// Cells not flagged 1 are rebound through the adapter instead of being sent.
				adapter.bindView(index, emojiView);
			}
		}
	}
	
	

}
