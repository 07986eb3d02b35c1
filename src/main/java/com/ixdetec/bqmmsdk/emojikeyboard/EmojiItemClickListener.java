/*
 * Handles taps on the cells of one emoji grid page. Each instance holds that page's Emoji sublist,
 * so a grid position indexes it directly. The tap goes to the input helper of the keyboard from
 * EmojiManager. The delete marker deletes a character; any other emoji plays a short pop
 * animation, is reported to statistics and is inserted as text.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;

import com.valnezo.store.ShopStatistics;
import com.valnezo.store.widget.DTStoreKeyboard;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.sop.api.models.open.forms.BQMMEventParam;

import java.util.List;

/**
 * Sends a tapped emoji to the keyboard listener; a tap on the delete marker deletes a character
 * instead.
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener{
	final EmojiFragment fragment;
	final List emojis;

	EmojiItemClickListener(EmojiFragment fragment,List emojis) {
		this.fragment = fragment;
		this.emojis = emojis;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
        DTStoreKeyboard keyboard = EmojiManager
                .getInstance().getKeyboard();
        // With no keyboard or no listener the tap does nothing, neither the animation nor the
        // statistics event.
        if(keyboard !=null){
            EmojiInputHelper listener = keyboard
                    .getListener();
            if (listener != null) {
                // "delete_flag" is the code EmojiFragment gives the delete markers it inserts.
                if(((Emoji)emojis.get(position)).getEmoCode().equals("delete_flag")){
                    listener.deleteCharacter();
                }else{
                    // Scales from 80% to 110% around the cell's center over 100 ms.
                    ScaleAnimation mAnimation=new ScaleAnimation(0.8f,1.1f,0.8f,1.1f,
                            Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
                    mAnimation.setDuration(100);
                    view.startAnimation(mAnimation);
                    BQMMEventParam eventParams = new BQMMEventParam();
                    eventParams.setUnicodeString(((Emoji)emojis.get(position)).getEmoCode());
                    ShopStatistics.reportEvent(StatEvents.EventName.clickUnicodeEmojiOnKeyboard.toString(), eventParams);
                    listener.insertText(((Emoji)emojis.get(position)).getEmoCode());
                }
            }
        }
	}
	
}
