/*
 * Supplies grid cells that each show one image: a drawable resource for the entry coded
 * "delete_flag", and otherwise the emoji's thumbnail loaded through ImageLoader2. The item view's
 * tag starts as a name-to-id map and is replaced by an ImageHolder on the first build, so recycled
 * cells go straight to the holder.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.ui.KeyboardItemViews;
import com.ixdetec.bqmmsdk.view.ColorResources;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ImageEmojiAdapter extends BaseAdapter {

    private List<Emoji> emojis;
    private Context context;

    public ImageEmojiAdapter(Context context, Collection<Emoji> list) {
        this.context = context;
        // The collection must be a List; any other Collection type fails this cast.
        emojis = (List<Emoji>) list;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        Map<String, Integer> keyboardMap;
        if (convertView == null) {
            convertView =
                    KeyboardItemViews.buildKeyboardImageView(context);
            keyboardMap = (Map<String, Integer>) convertView.getTag();
            holder = new ImageHolder();
            // Fetch the image view through the map before the tag is overwritten with the holder.
            holder.thumb = convertView.findViewById(keyboardMap.get("keyboardimageview"));
            convertView.setTag(holder);
        } else {
            holder = (ImageHolder) convertView.getTag();
        }

        // The delete key shows a drawable resource, other keys their thumbnail.
        ImageLoader2.with(holder.thumb).load(TextUtils.equals(emojis.get(position).getEmoCode(), "delete_flag")
                ? (Object) Integer.valueOf(ColorResources.getResourceId("drawable", ""))
                : (Object) emojis.get(position).getThumbail());

        return convertView;
    }

    private static class ImageHolder {
        ImageView thumb;
    }

}
