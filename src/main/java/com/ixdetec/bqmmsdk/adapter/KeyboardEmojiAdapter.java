/*
 * Adapter for the keyboard's emoji grid: it builds image cells, keeps each cell's ImageView in a
 * holder, and loads either the emoji thumbnail or a delete icon into it.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.ui.KeyboardItemViews;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.view.ColorResources;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class KeyboardEmojiAdapter extends BaseAdapter {

    private List<Emoji> emojis;

    private Context context;

    /**
     * Keeps the cell's ImageView so a recycled cell skips the lookup by id.
     */
    private static class EmojiViewHolder {
        ImageView imageView;
    }

    @SuppressWarnings("unchecked")
    public KeyboardEmojiAdapter(Context context, Collection<Emoji> emojis) {
        this.context = context;
        // Cast, not copied: the collection must be a List, and the adapter reads it live.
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
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        EmojiViewHolder holder;
        if(view == null) {
            view = KeyboardItemViews.buildKeyboardImageView(context);
            // A freshly built cell carries a map of child view ids keyed by name, read once here.
            Map<String, Integer> tag = (Map<String, Integer>)view.getTag();

            holder = new EmojiViewHolder();
            holder.imageView = view.findViewById(tag.get("keyboardimageview"));

            // Replacing the tag with the holder removes the id map, so a recycled view can only
            // take the holder branch below.
            view.setTag(holder);

        } else {
            holder = (EmojiViewHolder) view.getTag();
        }
        // An emoji whose code is delete_flag stands for the delete key and gets the delete
        // drawable's resource id instead of its thumbnail.
        ImageLoader2.with(holder.imageView)
                .load(
                        TextUtils.equals(emojis.get(index).getEmoCode(), "delete_flag") ?
                                (Object) Integer.valueOf(ColorResources.getResourceId("drawable", "bqmm_emoji_delete_img")) : (Object) emojis.get(index).getThumbail()
                );

        return view;
    }

}
