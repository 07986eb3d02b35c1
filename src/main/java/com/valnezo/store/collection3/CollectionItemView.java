/*
 * One selectable cell of the collection grid: the entry's thumbnail, inset within the cell, plus a
 * marker in the top-right corner that shows one of two drawables depending on the selected flag. A
 * click on the image goes to ItemClickListener, which flips selected and invalidates the cell so
 * dispatchDraw repaints the marker.
 */
package com.valnezo.store.collection3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.widget.player.DrawableLoader;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.emojimodel.GifEmoji;
import com.valnezo.store.emojimodel.TextEmoji;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;

import java.io.IOException;

public class CollectionItemView extends ViewGroup {
    private final ImageView imageView;

    /**
     * Public so CollectionGridView.getSelected can read its type and emoji; the constructor also
     * accepts null and then loads no image.
     */
    public final EmojiEntry item;
    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    /**
     * Package-private so ItemClickListener can toggle it directly; every cell starts unselected.
     */
    boolean selected = false;

    public CollectionItemView(Context context, EmojiEntry item) {
        super(context);
        this.item = item;

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (item != null) {
            // For gif entries the first non-null of the animated thumbnail, the still thumbnail
            // and the main image is loaded; a failure such as a failed cast is caught and logged,
            // and the image stays empty.
            if (TextUtils.equals(item.type, "gif")) {
                try {
                    GifEmoji emoji = (GifEmoji) item.emoji;
                    if (emoji.gifThumb != null) {
                        ImageLoader2.with(imageView).load(emoji.gifThumb);
                    } else if (emoji.thumb != null) {
                        ImageLoader2.with(imageView).load(emoji.thumb);
                    } else if (emoji.main != null) {
                        ImageLoader2.with(imageView).load(emoji.main);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(item.type, "emoji")) {
                try {
                    TextEmoji emoji = (TextEmoji) item.emoji;
                    ImageLoader2.with(imageView).load(emoji.thumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        addView(imageView);

        // Only the image view listens for clicks, so a tap on the margin around the image does not
        // change the selection.
        imageView.setOnClickListener(new ItemClickListener(this));
        // If an asset fails to load, its drawable stays null and dispatchDraw draws no marker in
        // that state.
        try {
            normalDrawable = new DrawableLoader(getResources(), "dtstore_collection_des.png");
            selectedDrawable = new DrawableLoader(getResources(), "dtstore_collection_sel.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean isItemSelected() {
        return selected;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = getWidth();
        final int height = getHeight();
        // The marker spans from (width - 25dp, 3dp) to (width - 3dp, 25dp), a 22dp square; at
        // density 2 with width 216 that is (166, 6, 210, 50).
        final int choWid = DensityUtils.dpToPx(getContext(), 25.0f);
        final int decOffset = DensityUtils.dpToPx(getContext(), 3.0f);
        if (normalDrawable != null) {
            normalDrawable.setBounds(width - choWid, decOffset, width - decOffset, choWid);
        }
        if (selectedDrawable != null) {
            selectedDrawable.setBounds(width - choWid, decOffset, width - decOffset, choWid);
        }
        // Both insets are fractions of the width, even the vertical one: a 216 x 173 cell gives
        // left 22, top 11 and image bounds (22, 11, 194, 162).
        int imgLeft = Math.round(0.1f * width);
        int imgTop = Math.round(0.05f * width);
        imageView.layout(imgLeft, imgTop, width - imgLeft, height - imgTop);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first so the marker sits on top of the image.
        super.dispatchDraw(canvas);
        if (!selected && normalDrawable != null) {
            normalDrawable.draw(canvas);
        } else if (selected && selectedDrawable != null) {
            selectedDrawable.draw(canvas);
        }
    }
}
