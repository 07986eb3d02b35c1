/*
 * Grid adapter for one page of emojis that tracks each cell's image load in a states array and a
 * listener array, both shared with the caller. Each cell reaches its slot in those arrays by
 * adding the page's offset to its index. bindView sets the slot to loading, and StartLoadTask or
 * CancelLoadTask writes the final state when the loader reports back.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.valnezo.sdk.listener.LoadStateListener;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.widget.EmojiItemView;

import java.util.ArrayList;
import java.util.List;

public class LoadingEmojiAdapter extends BaseAdapter{

    private List<Boolean> selections;
    private List<Emoji> emojis;

    /**
     * Listeners indexed by absolute slot (offset plus index); the load callbacks skip a null
     * entry.
     */
    LoadStateListener[] loaders;
    /**
     * Shared with the caller and the load tasks, not copied; it needs a slot for offset plus every
     * index on this page.
     */
    int []states;
    private int offset;

    public LoadingEmojiAdapter(List<Emoji> emojis, int[] states,int offset, LoadStateListener[] loaders) {
        this.emojis = emojis;
        // One false flag per emoji, in the same order as the list.
        selections = new ArrayList<>(emojis.size());
        for(int i = 0; i < emojis.size(); i ++) {
            selections.add(false);
        }
        this.states = states;
        this.offset = offset;
        this.loaders = loaders;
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
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        EmojiItemView itemView = null;
        if(view == null) {
            itemView = new EmojiItemView(parent.getContext());
            int width = DensityUtil2.dpToPx(90.0F);
            itemView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            view = itemView;
        } else {
            itemView = (EmojiItemView)view;
        }
        bindView(index, itemView);
        return view;
    }

    public void bindView(final int index, EmojiItemView itemView) {
        // For example, offset 8 and index 2 use slot 10 in both shared arrays.
        final int actualIndex = offset + index;
        // 0 while loading, set to 1 or -1 by the load callbacks
        states[actualIndex] = 0;
        itemView.setEmojiText(emojis.get(index).getEmoText());
        // Clears whatever a recycled cell showed for its previous emoji before the new load
        // starts.
        itemView.resetState();
        // Both callbacks capture the absolute slot computed at bind time.
        ImageLoader2.with(itemView.getImageView())
                .loadingView(itemView.getLoadingView())
                .onLoaded(new StartLoadTask(LoadingEmojiAdapter.this, actualIndex))
                .onError(new CancelLoadTask(LoadingEmojiAdapter.this, actualIndex))
                .load(emojis.get(index).getThumbail());
    }
}
