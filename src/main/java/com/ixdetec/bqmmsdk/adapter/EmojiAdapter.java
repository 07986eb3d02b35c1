/*
 * Grid adapter that shows each emoji of a list as a square cell with its text and thumbnail,
 * reusing the cell views the list hands back.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.widget.EmojiItemView;

import java.util.Collection;
import java.util.List;

public class EmojiAdapter extends BaseAdapter {

    private List<Emoji> emojis;

    @SuppressWarnings("unchecked")
    public EmojiAdapter(Collection<Emoji> emojis) {
        // The collection is cast, not copied, so it must really be a List or the cast throws, and
        // later changes to it show up in the grid.
        this.emojis = (List<Emoji>) emojis;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int index) {
        return emojis.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position doubles as the item ID, so IDs are not stable if the list changes.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        EmojiItemView itemView = null;
        // A new cell is built only when the list has no view to recycle; a recycled view is
        // assumed to be an EmojiItemView.
        if(view == null) {
            itemView = new EmojiItemView(parent.getContext());
            // New cells are fixed 90dp squares, converted to pixels for the current screen.
            int width = DensityUtil2.dpToPx(90.0F);
            view = itemView;
            itemView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        } else {
            itemView = (EmojiItemView)view;
        }

        itemView.setEmojiText(emojis.get(index).getEmoText());
        ImageLoader2.with(itemView.getImageView())
                .load(emojis.get(index).getThumbail());

        return view;
    }

}
