/*
 * Shows one FaceFragment.PageItem in a keyboard page cell through two stacked children, a still
 * ImageView and an animated PromoItemView, with at most one visible. setCurrentItem chooses by
 * item: a header gets a fixed asset, gif entries use the animated view and emoji entries use the
 * image view. Each successful load returns early, and every other path ends in the block at the
 * bottom that clears and hides both views. The cell declines all touches itself, and
 * playScaleAnimation gives a short pop when the cell is visible.
 */
package com.valnezo.store.collection3;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.sdk.widget.player.DrawableLoader;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.emojimodel.GifEmoji;
import com.valnezo.store.emojimodel.TextEmoji;
import com.ixdetec.bqmmsdk.cache.ImageLoader2;
import com.ixdetec.bqmmsdk.emojikeyboard.FaceFragment;

import java.io.IOException;

public class EmojiCellView extends ViewGroup {
    /**
     * Stored before any loading, so getCurrentItem returns the item even when nothing could be
     * shown.
     */
    private FaceFragment.PageItem currentItem;

    private ImageView imageView;
    private PromoItemView animatedView;

    public EmojiCellView(Context context) {
        super(context);

        imageView = new ImageView(context);
        addView(imageView);

        animatedView = new PromoItemView(context);
        addView(animatedView);
    }

    public void setCurrentItem(FaceFragment.PageItem currentItem) {
        this.currentItem = currentItem;

        // A null item, or one that is neither a header nor has an emojiGroup, goes straight to the
        // clearing block.
        if (currentItem != null) {
            if (currentItem.isHeader) {
                imageView.setVisibility(VISIBLE);
                animatedView.setVisibility(GONE);

                // On IOException control continues to the clearing block, so a header whose asset
                // fails leaves both views hidden.
                try {
                    imageView.setImageDrawable(new DrawableLoader(getResources(),
                            "bqmm_collection_manage_button.png"));
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (currentItem.emojiGroup != null) {
                EmojiEntry emojiEntry = currentItem.emojiGroup;
                // The first non-null of gifThumb, thumb and main is passed on; if all are null,
                // emoji is null or the cast fails, the earlier visibility change is undone by the
                // clearing block.
                if (TextUtils.equals(emojiEntry.type, "gif")) {
                    imageView.setVisibility(GONE);
                    animatedView.setVisibility(VISIBLE);

                    if (emojiEntry.emoji != null) {
                        try {
                            GifEmoji emoji = (GifEmoji) emojiEntry.emoji;
                            if (emoji.gifThumb != null) {
                                animatedView.load(emoji.gifThumb, -1, -1, null);
                                return;
                            } else if (emoji.thumb != null) {
                                animatedView.load(emoji.thumb, -1, -1, null);
                                return;
                            } else if (emoji.main != null) {
                                animatedView.load(emoji.main, -1, -1, null);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (TextUtils.equals(emojiEntry.type, "emoji")) {
                    // Any thumb load or cast failure here also ends in the clearing block; other
                    // type strings reach it directly.
                    imageView.setVisibility(VISIBLE);
                    animatedView.setVisibility(GONE);

                    if (emojiEntry.emoji != null) {
                        try {
                            TextEmoji emoji = (TextEmoji) emojiEntry.emoji;
                            ImageLoader2.with(imageView).load(emoji.thumb);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // nothing could be shown: clear and hide both views
        animatedView.load(null, -1, -1, null);
        animatedView.setVisibility(GONE);
        imageView.setImageDrawable(null);
        imageView.setVisibility(GONE);
    }

    public FaceFragment.PageItem getCurrentItem() {
        return currentItem;
    }

    public void playScaleAnimation() {
        // Cells that are invisible or gone are not animated.
        if (getVisibility() == View.VISIBLE) {
            // Scales from 85% to 105% about the centre over 300 ms; the interpolator first dips
            // back and overshoots before settling, and without fillAfter the view returns to its
            // normal size at the end.
            ScaleAnimation animation = new ScaleAnimation(0.85f, 1.05f, 0.85f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setStartOffset(0);
            animation.setInterpolator(new AnticipateOvershootInterpolator());
            startAnimation(animation);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are laid out again only when the cell's bounds change; both fill the whole
        // cell, one over the other.
        if (changed) {
            int width = getWidth();
            int height = getHeight();

            imageView.layout(0, 0, width, height);

            animatedView.layout(0, 0, width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false declines every touch, so the event goes back to the parent.
        return false;
    }
}
