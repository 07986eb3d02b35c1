/*
 * Supplies grid cells for a page of unicode emoji, where each cell shows either an emoji rendered
 * as text or, for the entry whose code is "delete_flag", an image. Cells come from
 * KeyboardItemViews, whose tag first maps view names to ids. getView reads that map once and then
 * replaces the tag with a ViewHolder, so recycled cells skip the lookup. Text cells run the code
 * through EmojiSpanUtil only while EmojiManager holds an emoji store, and otherwise show the raw
 * code.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnezo.sdk.widget.player.DrawableLoader;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.cache.EmojiSpanUtil;
import com.ixdetec.bqmmsdk.manager.EmojiManager;
import com.ixdetec.bqmmsdk.ui.KeyboardItemViews;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EmojiGridAdapter extends BaseAdapter {

    private List<Emoji> emojis;
    private Context context;

    /**
     * The collection is cast to List, so it must be a List; any other Collection throws
     * ClassCastException here.
     */
    public EmojiGridAdapter(Context context, Collection<Emoji> list) {
        this.context = context;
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
        ViewHolder holder;

        Map<String, Integer> unicodeViews;
        if (convertView == null) {
            convertView = KeyboardItemViews.buildUnicodeEmojiItemView(context);
            // Read the name-to-id map before the tag is overwritten with the holder below, because
            // after that the map can no longer be reached from this view.
            unicodeViews = (Map<String, Integer>) convertView.getTag();
            holder = new ViewHolder();
            holder.text = convertView.findViewById(unicodeViews.get("keyboardUnicodeEmojiItemview"));
            holder.image = convertView.findViewById(unicodeViews.get("keyboardUnicodeImageview"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the image and text visibility explicitly, because a recycled cell may
        // last have shown the other kind.
        if (emojis.get(position).getEmoCode().equals("delete_flag")) {

            holder.image.setVisibility(View.VISIBLE);
            holder.text.setVisibility(View.GONE);

            holder.image.setImageDrawable(DrawableLoader.load(context, ""));


        } else {
            holder.image.setVisibility(View.GONE);
            holder.text.setVisibility(View.VISIBLE);

            if (EmojiManager.getInstance().getEmojiStore() != null) {
                String text = emojis.get(position).getEmoCode();
                SpannableStringBuilder builder = new SpannableStringBuilder(text);

                // Spans are applied in place on the builder and sized with the TextView's own
                // paint, so they match its text size.
                EmojiSpanUtil.applyEmojiSpans(builder, holder.text.getPaint());
                holder.text.setText(builder);
            } else {

                holder.text.setText(emojis.get(position).getEmoCode());
            }

        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
        TextView  text;
    }
}
