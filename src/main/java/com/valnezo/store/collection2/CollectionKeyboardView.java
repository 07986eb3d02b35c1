/*
 * Lays out one page of the collection keyboard, either as a 4x2 grid of sticker cells with text
 * labels or as a single full-size ad view. bindPage and bindItems pick the page's PagerItem and
 * switch between the two modes. The fields adView, listener, currentItem and cells are shared with
 * the gesture and close-click listeners in this package. onTouchEvent moves the long-press preview
 * popup while a finger slides across cells, then hands events to a GestureDetector for taps and
 * long presses.
 */
package com.valnezo.store.collection2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnezo.core.ads.model.AdContent;
import com.valnezo.sdk.common.PackageInfoItem;
import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.store.emojimodel.TextEmoji;
import com.valnezo.store.collection3.EmojiCellView;
import com.ixdetec.baseframe.utils.DensityUtil2;
import com.ixdetec.bqmmsdk.adapter.FacePagerAdapter.PagerItem;
import com.ixdetec.bqmmsdk.ui.DrawableFactory;
import com.ixdetec.bqmmsdk.promotion.EmojiAdItemView;
import com.ixdetec.bqmmsdk.emojikeyboard.FaceFragment.PageItem;

import java.util.ArrayList;

public class CollectionKeyboardView extends ViewGroup {

    /**
     * cells and labels are parallel arrays of eight, where index i is row i/4 and column i%4.
     */
    final EmojiCellView[] cells = new EmojiCellView[8];
    private final TextView[] labels = new TextView[8];

    /**
     * The cell side (55dp) and label gap (2dp) are converted to pixels once, in the constructor.
     */
    private final float cellSize;
    private final float gap;

    /**
     * Holds the ad view, not a close button. It stays GONE until an ad page is bound and fills the
     * whole view when shown.
     */
    private final EmojiAdItemView closeView;

    private final PopupWindow popup;
    /**
     * The PreviewView inside the preview popup, filled by showPreviewAt.
     */
    private final PreviewView adCell;
    private final int popupSize;

    private final GestureDetector gestureDetector;

    private int page = 0;
    /**
     * The cell whose preview is showing, or -1 when no preview is active. onTouchEvent uses it to
     * follow finger moves and to dismiss the popup.
     */
    private int pressedIndex = -1;

    /**
     * A non-null value marks ad mode for the gesture listener.
     */
    AdContent adView;
    OnItemSelectedListener listener;
    PagerItem currentItem;

    public CollectionKeyboardView(Context context) {
        super(context);

        setClickable(true);

        cellSize = DensityUtils.dpToPxFloat(context, 55f);
        gap = DensityUtils.dpToPxFloat(context, 2f);
        popupSize = DensityUtils.dpToPx(context, 120);

        // sticker cells
        for (int i = 0; i < 8; ++i) {
            {
                EmojiCellView cell = new EmojiCellView(context);
                cells[i] = cell;
                addView(cell);
            }

            {
                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setTextColor(0xFFBCBCBC);
                textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

                addView(textView);
                labels[i] = textView;
            }
        }

        // ad
        {
            {
                EmojiAdItemView adCell = new EmojiAdItemView(context);
                adCell.setVisibility(GONE);
                this.closeView = adCell;

                int padding = DensityUtils.dpToPx(context, 14);
                adCell.setPadding(padding, padding, padding, padding);

                // The close button's handler reads currentItem at click time, so it always acts on
                // the page bound last.
                adCell.closeButton.setOnClickListener(new CloseClickListener(this));

                addView(adCell);
            }
        }

        this.gestureDetector = new GestureDetector(context, new CollectionGestureListener(this, context));

        // popup window
        {
            Context dtContext = context;

            LinearLayout popupLayout = new LinearLayout(dtContext);

            popupLayout.setGravity(Gravity.CENTER);

            int w = popupSize;
            int h = popupSize;

            Drawable bgDrawable = DrawableFactory.loadAssetDrawable("bqmm_pop_1.9.png", dtContext);
            popupLayout.setBackgroundDrawable(bgDrawable);
            popupLayout.setPadding(DensityUtil2.dip2px(5), DensityUtil2.dip2px(5), DensityUtil2.dip2px(5), DensityUtil2.dip2px(15));

            {
                PreviewView view = new PreviewView(dtContext);
                // The preview emoji is 90dp inside a popup that is 120dp square.
                view.setEmojiSize(DensityUtils.dpToPx(context, 90f));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;

                view.setLayoutParams(layoutParams);
                popupLayout.addView(view);
                adCell = view;
            }

            PopupWindow popup = new PopupWindow(popupLayout, w, h);
            // A non-focusable popup does not take input focus from the window that hosts the
            // keyboard.
            popup.setFocusable(false);
            popup.setOutsideTouchable(true);
            this.popup = popup;
        }
    }

    public void bindPage(ArrayList<PageItem> stickers, ArrayList<PagerItem> pageItems, int page) {
        this.page = page;
        bindItems(stickers, pageItems);
    }

    public void bindItems(ArrayList<PageItem> stickers, ArrayList<PagerItem> pageItems) {
        // If page is past the end of the list, currentItem keeps its earlier value. Because the
        // next line reads currentItem.item, either a PagerItem must already be bound or page must
        // be in range.
        if (this.page < pageItems.size()) {
            currentItem = pageItems.get(page);
        }

        PackageInfoItem adItem = currentItem.item;
        // A non-null item means ad mode, and otherwise a non-null position means sticker mode. If
        // both are null, the view is left as it was.
        if (adItem != null) {
            adItem = currentItem.item;

            // ad
            {
                for (int i = 0; i < 8; ++i) {
                    {
                        EmojiCellView cell = cells[i];
                        cell.setVisibility(GONE);
                    }

                    {
                        TextView textView = this.labels[i];
                        textView.setVisibility(GONE);
                    }
                }

                {
                    EmojiAdItemView adCell = this.closeView;
                    adCell.setVisibility(VISIBLE);

                    // The image loads only when the ad has one, and AdOutcomeListener reports the
                    // load result back to the item.
                    if (adItem.info.image != null) {
                        adCell.load(adItem.info.image.url, adItem.info.image.width, adItem.info.image.height, new AdOutcomeListener(this, adItem));
                    }

                    // adView is set even without an image, so taps still take the ad path.
                    this.adView = adItem.info.content;
                }
            }
        }
        else if (currentItem.position != null) {
            // position is the index in stickers of this page's first sticker, and cell i shows
            // stickers[position + i]. For example, position 16 fills the cells with stickers 16 to
            // 23.
            int currentIndex = currentItem.position;

            // stickers
            {
                for (int i = 0; i < 8; ++i) {
                    {
                        EmojiCellView cell = cells[i];
                        cell.setVisibility(VISIBLE);
                    }

                    {
                        TextView textView = labels[i];
                        textView.setVisibility(VISIBLE);
                    }
                }

                {
                    closeView.setVisibility(GONE);
                    // Clearing adView sends taps back to the grid handling.
                    adView = null;
                }
            }

            if (stickers != null) {
                // bind stickers
                for (int i = 0; i < 8; ++i) {
                    EmojiCellView cell = cells[i];

                    int stickerIndex = currentIndex + i;
                    // A cell past the end of the list is emptied: its label is cleared and its
                    // item set to null, so taps and long presses on it do nothing.
                    if (stickerIndex >= stickers.size()) {
                        labels[i].setText(null);
                        cell.setCurrentItem(null);
                        continue;
                    }

                    PageItem item = stickers.get(stickerIndex);
                    if (item == null) {
                        labels[i].setText(null);
                        cell.setCurrentItem(null);
                        continue;
                    }

                    {
                        cell.setCurrentItem(item);
                    }

                    if (item.emojiGroup != null && TextUtils.equals(item.emojiGroup.type, "emoji")) {
                        try {
                            // Only emoji items get a text label; a content object that is not a
                            // TextEmoji is caught and its label cleared.
                            TextEmoji emojiData = (TextEmoji) item.emojiGroup.emoji;
                            labels[i].setText(emojiData.text);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            labels[i].setText(null);
                        }
                    }
                    else {
                        labels[i].setText(null);
                    }
                }
            }
        }
    }

    /**
     * The width is split into four columns and the height into two rows. For a 400x200 view, the
     * point (250, 150) gives column 2, row 1, index 6.
     */
    int indexAt(float x, float y) {
        float w = getWidth() / 4f;
        float h = getHeight() / 2f;

        int col = (int) (x / w);
        int row = (int) (y / h);

        return col + row * 4;
    }

    /**
     * Centres the popup over the cell's column and puts its bottom edge at the top of the cell's
     * row. For a 400-wide view, index 5 and size 120: w=100, cx = 1.5*100 - 60 = 90, and y = row
     * top h - 120, both offset by the view's screen position.
     */
    private int[] popupLocation (int index, int size) {
        float w = getWidth() / 4f;
        float h = getHeight() / 2f;
        float cx, cy;

        if (index < 4) {
            cx = (index + 0.5f) * w;
            cy = 0;
        }
        else {
            cx = (index - 4 + 0.5f) * w;
            cy = h;
        }

        cx -= size * 0.5f;

        int left = Math.round(cx);

        int[] location = new int[2];
        // showAtLocation with NO_GRAVITY takes screen coordinates, so the view's own screen
        // position is added to the offsets.
        getLocationOnScreen(location);

        location[0] += left;
        location[1] += Math.round(cy) - size;

        return location;
    }

    final void showPreviewAt (int index) {
        // Indexes from a finger moved off the grid are ignored.
        if (index < 0 || index >= 8) {
            return;
        }

        // show preview
        PageItem item = null;
        {
            EmojiCellView cell = cells[index];
            item = cell.getCurrentItem();
        }

        // For an empty or header cell, both the popup and pressedIndex stay as they were.
        if (item == null || item.isHeader) {
            // setting

        } else {
            int size = popupSize;
            int[] location = popupLocation(index, size);

            // The first call shows the popup, and later calls only move it to the new cell.
            if (!popup.isShowing()) {
                popup.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1]);
            } else {
                popup.update(location[0], location[1], popup.getWidth(), popup.getHeight());
            }

            // set emoji
            adCell.showItem(item);

            // Setting pressedIndex makes onTouchEvent track moves and dismiss the popup on
            // release.
            pressedIndex = index;

            // disallow parent to intercept touch event for swipe gesture
            requestDisallowInterceptTouchEvent(true);
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public PagerItem getCurrentItem() {
        return currentItem;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer-index bits, so multi-touch actions compare correctly.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // Move events return here and never reach the GestureDetector. While a preview is showing,
        // moving onto another cell switches the preview.
        if (action == MotionEvent.ACTION_MOVE) {
            if (pressedIndex >= 0) {
                int index = indexAt(event.getX(), event.getY());
                if (index != pressedIndex) {
                    showPreviewAt(index);
                }
            }

            return true;
        }
        else if (action == MotionEvent.ACTION_UP) {
            // On release the popup is dismissed and pressedIndex reset, and the up event is still
            // passed to the detector below.
            if (pressedIndex >= 0) {
                // dismiss popup

                this.popup.dismiss();
                this.pressedIndex = -1;
            }
        }

        // Every action other than move goes to the detector, and its result is returned; because
        // onDown returns true, a down event is consumed.
        return this.gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Each cell is a cellSize square centred in its quarter-width column and half-height row.
        // The label under it spans the whole column, from the cell bottom plus gap down to the row
        // bottom. For a 400x300 view with an 80px cell: tx = 10, ty = (150-80)/2 = 35. The ad view
        // then covers the full bounds.
        float w = (right - left) / 4f;
        float h2 = cellSize;

        float tx = (w - h2) / 2;
        float ty = ((bottom - top) / 2f - cellSize) / 2;

        for (int j = 0; j < 2; ++j) {
            float oy = ((bottom - top) / 2f);
            float oy2 = j * oy;

            for (int i = 0; i < 4; ++i) {
                float ox = w;
                float ox2 = i * ox;

                float left2 = ox2 + tx;
                float top2 = oy2 + ty;

                int index = j * 4 + i;

                cells[index].layout(Math.round(left2), Math.round(top2), Math.round(left2 + h2), Math.round(top2 + h2));

                // label
                labels[index].layout(Math.round(ox2), Math.round(top2 + h2 + gap), Math.round(ox2 + ox), Math.round(oy2 + oy));
            }
        }

        // ad
        closeView.layout(0, 0, (right - left), (bottom - top));
    }

    /**
     * CloseClickListener calls this with the current page.
     */
    public interface OnItemSelectedListener {
        void onItemSelected (PagerItem item);
    }
}
