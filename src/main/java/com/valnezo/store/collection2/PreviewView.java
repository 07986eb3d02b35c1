/*
 * Shows one sticker enlarged inside the preview popup. "emoji" items use the LoadingView and "gif"
 * items use the PromoItemView, and both are centred as a square at the big-emoji size. showItem
 * switches which child is visible and loads the content; any item it cannot show falls through to
 * hiding both children. Touch events are not consumed.
 */
package com.valnezo.store.collection2;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.valnezo.sdk.widget.PromoItemView;
import com.valnezo.store.emojimodel.TextEmoji;
import com.valnezo.store.emojimodel.GifEmoji;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.ixdetec.bqmmsdk.view.LoadingView;
import com.ixdetec.bqmmsdk.emojikeyboard.FaceFragment.PageItem;

import org.json.JSONArray;

public class PreviewView extends ViewGroup {

    private PageItem item;

    private LoadingView emojiView;
    private PromoItemView gifView;

    public PreviewView(Context context) {
        super(context);
        // init child views

        emojiView = new LoadingView(context);
        addView(emojiView);

        gifView = new PromoItemView(context);
        addView(gifView);
    }

    public void showItem (PageItem item) {
        this.item = item;

        if (item != null && item.emojiGroup != null) {
            EmojiEntry data = item.emojiGroup;
            // For a gif, the emoji view is hidden before loading.
            if (TextUtils.equals(data.type, "gif")) {
                //*** gif ***/
                emojiView.setVisibility(GONE);
                gifView.setVisibility(VISIBLE);

                if (data.emoji != null) {
                    try {
                        GifEmoji gifData = (GifEmoji) data.emoji;
                        // Loads the main image with -1 sizes and no callback. The return skips the
                        // clean-up below.
                        gifView.load(gifData.main,-1,-1,null);
                        return;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            else if (TextUtils.equals(data.type, "emoji")) {
                //*** emoji ***/
                emojiView.setVisibility(VISIBLE);
                gifView.setVisibility(GONE);

                if (data.emoji != null) {
                    try {
                        TextEmoji emojiData = (TextEmoji) data.emoji;
                        // Builds a nested array holding one [code, "2"] pair, which is the form
                        // passed to setEmojiArray here.
                        JSONArray emoji = new JSONArray();
                        {
                            JSONArray sticker = new JSONArray();
                            sticker.put(emojiData.code);
                            sticker.put("2");

                            emoji.put(sticker);
                        }

                        emojiView.setEmojiArray(emoji);

                        return;
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //*** clean up state ***
        gifView.load(null,-1,-1,null);

        // Reached for a null item, a null emojiGroup, an unknown type, null content, or a failed
        // cast; null is loaded into the gif view and both children are hidden.
        gifView.setVisibility(GONE);
        emojiView.setVisibility(GONE);
    }

    /**
     * The size is read by onLayout, so setting it before the first layout places both children
     * correctly.
     */
    public void setEmojiSize(int emojiSize) {
        emojiView.setBigEmojiSize(emojiSize);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Both children get the same square, centred. With a width of 110 and a size of 90, left2
        // = 10 and right2 = 100.
        if (changed) {
            int width = getWidth();
            int height = getHeight();

            int size = emojiView.getBigEmojiSize();

            int left2 = Math.round(0.5f * (width - size));
            int top2 = Math.round(0.5f * (height - size));
            int right2 = left2 + size;
            int bottom2 = top2 + size;

            emojiView.layout(left2, top2, right2, bottom2);
            gifView.layout(left2, top2, right2, bottom2);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning false leaves every touch on the preview unconsumed.
        return false;
    }
}
