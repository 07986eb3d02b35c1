/*
 * Supplies grid cells that show emoji thumbnails inside a fixed-height box, in one of two sizes
 * chosen by the isLarge flag. Each getView records its parent as the EmojiGridView, and
 * onItemLongPressed later forwards long presses to it. Cells are ThumbLayout views built in code.
 * The holder in each cell's tag keeps the thumbnail ImageView for reuse, and ImageLoader2 loads
 * the emoji's thumbnail into it on every bind.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valnezo.sdk.util.DensityUtils;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.widget.EmojiGridView;

import java.util.List;

public class SizedEmojiAdapter extends BaseAdapter {

    private boolean large;
    private Context context;
    private List<Emoji> emojis;
    /** The grid showing these emojis (the parent getView is given). */
    private EmojiGridView grid;

    public SizedEmojiAdapter(List<Emoji> list, Context context, boolean isLarge) {
        this.context = context;
        emojis = list;
        this.large = isLarge;

    }

    /**
     * Builds an 80 dp tall box holding a 65 dp square thumbnail.
     */
    private static ThumbLayout createLargeItem(Context context) {
        return new ThumbLayout(context, 80, 65);
    }

    /**
     * Builds a 60 dp tall box holding a 40 dp square thumbnail.
     */
    private static ThumbLayout createSmallItem(Context context) {
        return new ThumbLayout(context, 60, 40);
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

    /**
     * Has the grid follow the finger from the long-pressed cell, reporting the cells it moves onto
     * and the release.
     */
    public void onItemLongPressed(int position) {
        // grid is assigned only in getView, so at least one cell must have been bound first; until
        // then grid is null.
        grid.notifyLongPress(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent must be an EmojiGridView or this cast throws; the most recent parent is the
        // one long presses go to.
        grid = (EmojiGridView) parent;
        ThumbHolder holder = new ThumbHolder();
        Emoji emoji = (Emoji) getItem(position);

        if (convertView == null) {
            if (large) {
                ThumbLayout itemView = createSmallItem(context);
                convertView = itemView;
                holder.thumb = itemView.thumb;
            } else {
                ThumbLayout itemView = createLargeItem(context);
                convertView = itemView;
                holder.thumb = itemView.thumb;
            }

            convertView.setTag(holder);
        } else {
            holder = (ThumbHolder) convertView.getTag();
        }
        ImageLoader2.with(holder.thumb).thumbnailType("").load(emoji.getThumbail());

        return convertView;
    }

    class ThumbHolder {
        ImageView thumb;
    }

    private static class ThumbLayout extends RelativeLayout {

        public final ImageView thumb;

        /**
         * height is the box height and size is the thumbnail's side, both in dp and converted with
         * DensityUtils.dip2px.
         */
        public ThumbLayout(Context context, int height, int size) {
            super(context);

            AbsListView.LayoutParams layoutLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            setLayoutParams(layoutLayoutParams);

            RelativeLayout roundBgLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams roundBgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(height));
            // Padding of 5 dp on every side and a minimum width of 65 dp keep the thumbnail inset
            // within the box.
            roundBgLayout.setPadding(DensityUtils.dip2px(5.0f), DensityUtils.dip2px(5.0f), DensityUtils.dip2px(5.0f), DensityUtils.dip2px(5.0f));
            roundBgLayout.setMinimumWidth(DensityUtils.dip2px(65.0f));
            roundBgLayout.setLayoutParams(roundBgLayoutParams);

            thumb = new ImageView(context);
            int px = DensityUtils.dip2px(size);
            RelativeLayout.LayoutParams thumbLayoutParams = new RelativeLayout.LayoutParams(px, px);
            thumbLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
            thumbLayoutParams.addRule(CENTER_IN_PARENT);
            // CENTER_CROP fills the square thumbnail with the image and crops whatever overflows.
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setLayoutParams(thumbLayoutParams);

            roundBgLayout.addView(thumb);
            addView(roundBgLayout);

        }

    }

}
