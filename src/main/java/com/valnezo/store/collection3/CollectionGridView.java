/*
 * Lays out a list of emoji entries as a grid of selectable cells, five per row, with one
 * CollectionItemView child per entry, and draws a light grey border around every cell. setItems
 * rebuilds the children and positions them at once. onMeasure, layoutCells and dispatchDraw each
 * work out the same grid from the screen width, not from the parent's measure spec, so all three
 * must change together if the grid shape changes. getSelected reads each cell's toggle state back
 * as type and id pairs.
 */
package com.valnezo.store.collection3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;
import android.view.ViewGroup;

import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.store.collection.CollectionManager;
import com.valnezo.store.emojimodel.EmojiEntry;
import com.valnezo.store.emojimodel.EmojiItem;

import java.util.ArrayList;

public class CollectionGridView extends ViewGroup {
    private Paint paint;
    /**
     * One dp in pixels, used both as the stroke width and, halved, as the offset that keeps the
     * outer stroke inside the view.
     */
    private final float borderWidth;

    /**
     * Child cells in the order of the entries given to setItems, so index idx sits at row idx / 5,
     * column idx % 5.
     */
    private final ArrayList<CollectionItemView> items;

    public CollectionGridView(Context context) {
        super(context);
        this.items = new ArrayList<>();

        this.paint = new Paint();
        borderWidth = DensityUtils.dpToPx(getContext(), 1.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(0xffd9d9d9);
    }

    public void setItems(ArrayList<EmojiEntry> items) {
        // The child views and this parallel list are cleared together so they always hold the same
        // cells; a null list leaves an empty grid.
        removeAllViews();
        this.items.clear();
        if (items != null) {
            for (EmojiEntry item : items) {
                CollectionItemView view = new CollectionItemView(getContext(), item);
                addView(view);
                this.items.add(view);
            }
        }
        layoutCells();
    }

    public ArrayList<Pair<CollectionManager.ItemType, String>> getSelected() {
        ArrayList<Pair<CollectionManager.ItemType, String>> ret = new ArrayList<>();
        for (CollectionItemView item : items) {
            if (item.isItemSelected()) {
                // A selected cell whose type string has no matching ItemType (fromValue gives
                // null) is left out of the result.
                CollectionManager.ItemType type = CollectionManager.ItemType.fromValue(item.item.type);
                if (type != null) {
                    EmojiItem itemInfo = item.item.emoji;

                    ret.add(new Pair<>(type, itemInfo.getId()));
                }
            }
        }
        return ret;
    }

    // five columns per row, each row 0.8 of a column's width high
    private void layoutCells() {
        // The stroke is centred on each rectangle edge, so shifting by half its width keeps the
        // top and left border lines from being clipped.
        final float xOffset = borderWidth / 2.0f;
        final float yOffset = borderWidth / 2.0f;
        // Example: screen 1080 px and border 3 px give itemWid = 1077 / 5 = 215.4 and itemHigh =
        // 172.32, so row 1, column 2 becomes l = round(1.5 + 430.8) = 432, t = 174, r = 648, b =
        // 346.
        final float itemWid = (DensityUtils.getScreenWidth(getContext()) - borderWidth) / 5.0f;
        final float itemHigh = itemWid * 0.8f;
        // The row loop has no bound: it ends at the first index past the last item, which also
        // requests a redraw; with zero items it returns at row 0, column 0.
        for (int row = 0; ; ++row) {
            for (int col = 0; col < 5; ++col) {
                int idx = row * 5 + col;
                if (idx < items.size()) {
                    // Both edges of a cell are rounded from the same formula, so neighbouring
                    // cells share an edge pixel exactly and no gaps appear.
                    int l = Math.round(xOffset + itemWid * col);
                    int t = Math.round(yOffset + itemHigh * row);
                    int r = Math.round(xOffset + itemWid * (col + 1));
                    int b = Math.round(yOffset + itemHigh * (row + 1));

                    items.get(idx).layout(l, t, r, b);
                } else {
                    invalidate();
                    return;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = DensityUtils.getScreenWidth(getContext());
        // Multiplying by 0.2 and rounding up gives the row count, e.g. 7 items give ceil(1.4) = 2
        // rows and 0 items give 0 rows.
        final int rowCnt = (int) Math.ceil(items.size() * 0.2f);
        // Example: width 1080, 2 rows and border 3 give round(1080 * 0.16 * 2 + 3) = 349 px;
        // children are never measured here, only laid out.
        setMeasuredDimension(width, Math.round(width * 0.2f * 0.8f * rowCnt + borderWidth));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions come from the screen width alone, so the bounds passed in are not used.
        layoutCells();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        final float xOffset = borderWidth / 2.0f;
        final float yOffset = borderWidth / 2.0f;
        final float itemWid = (DensityUtils.getScreenWidth(getContext()) - borderWidth) / 5.0f;
        final float itemHigh = itemWid * 0.8f;
        for (int row = 0; ; ++row) {
            for (int col = 0; col < 5; ++col) {
                int idx = row * 5 + col;
                if (idx < items.size()) {
                    int l = Math.round(xOffset + itemWid * col);
                    int t = Math.round(yOffset + itemHigh * row);
                    int r = Math.round(xOffset + itemWid * (col + 1));
                    int b = Math.round(yOffset + itemHigh * (row + 1));

                    // Borders are drawn before the children, so each cell's image paints over its
                    // border.
                    canvas.drawRect(l, t, r, b, paint);
                } else {
                    // The children are drawn only from this exit, which is still reached with zero
                    // items.
                    super.dispatchDraw(canvas);
                    return;
                }
            }
        }
    }
}
