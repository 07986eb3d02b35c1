package com.ixdetec.bqmmsdk.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.ui.KeyboardItemViews;
import com.ixdetec.bqmmsdk.view.ColorResources;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Keyboard grid of a downloaded small-emoji package: each cell shows the stored thumbnail (the
 * web thumbnail while it is not stored), and the "delete_flag" cell shows the delete icon.
 */
public class SmallEmojiAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<Emoji> emojis;

    public SmallEmojiAdapter(Activity activity, List<Emoji> emojis) {
        this.activity = activity;
        this.emojis = emojis;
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
        ImageView imageView;
        if (view == null) {
            view = KeyboardItemViews.buildKeyboardImageView(activity);
            Map<String, Integer> ids = (Map<String, Integer>) view.getTag();
            imageView = (ImageView) view.findViewById(ids.get("keyboardimageview"));
            view.setTag(imageView);
        } else {
            imageView = (ImageView) view.getTag();
        }
        Emoji emoji = emojis.get(index);
        Object source;
        if (TextUtils.equals(emoji.getEmoCode(), "delete_flag")) {
            source = Integer.valueOf(ColorResources.getResourceId("drawable", "bqmm_emoji_delete_img"));
        } else if (emoji.getPathofThumb() != null && new File(emoji.getPathofThumb()).exists()) {
            source = emoji.getPathofThumb();
        } else {
            source = emoji.getThumbail();
        }
        ImageLoader2.with(imageView).load(source);
        return view;
    }
}
