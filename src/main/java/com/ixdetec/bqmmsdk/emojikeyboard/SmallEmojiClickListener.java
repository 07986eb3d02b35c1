/*
 * Handles taps on one page of small emojis and routes them to the input helper of the keyboard
 * held by EmojiManager. The delete-key cell that SmallEmojiLoader places last on each page deletes
 * a character. Any other cell plays a short pop animation, inserts the emoji and reports a click
 * statistic.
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

class SmallEmojiClickListener implements AdapterView.OnItemClickListener{

    final SmallEmojiFragment fragment;
    /**
     * This is the page's own slice, so position indexes it directly.
     */
    final List emojis;

    SmallEmojiClickListener(SmallEmojiFragment fragment, List emojis){
        this.fragment = fragment;
        this.emojis = emojis;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        DTStoreKeyboard keyboard = EmojiManager.getInstance().getKeyboard();
        // With no keyboard or no input helper, the tap is ignored.
        if (keyboard == null)
            return;
        EmojiInputHelper listener = keyboard.getListener();
        if (listener==null)
            return;
        if (((Emoji) emojis.get(position)).getEmoCode().equals("delete_flag")){
            listener.deleteCharacter();
        }
        else {
            // Grows the cell from 80% to 110% around its centre over 100 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f,1.1f,0.8f,1.1f
                    , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(100);
            view.startAnimation(scaleAnimation);

            listener.insertEmoji((Emoji)emojis.get(position));
            BQMMEventParam event = new BQMMEventParam();
            event.setPackageId(((Emoji) emojis.get(position)).getPackageId());
            event.setEmojiId(((Emoji) emojis.get(position)).getGuid());
            ShopStatistics.reportEvent(StatEvents.EventName.clickSmallEmojiOnKeyboard.toString(), event);
        }
    }
}
