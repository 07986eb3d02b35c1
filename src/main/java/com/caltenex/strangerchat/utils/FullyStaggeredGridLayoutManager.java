/*
 * Extends StaggeredGridLayoutManager so that a RecyclerView whose size is not exact in both
 * directions is measured to fit its items. onMeasure measures each item through measureChild,
 * which fetches the view, measures it with margins and decorations, writes its size into
 * childDimensions and recycles it. It then fills columns the way a staggered grid does and takes
 * the tallest column as the height. makeInsetsDirty sets RecyclerView's private mInsetsDirty flag
 * by reflection around each measurement.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    /**
     * Indexes into childDimensions and into the array that measureChild fills.
     */
    private static final int CHILD_WIDTH = 0;
    private static final int CHILD_HEIGHT = 1;
    private static final int DEFAULT_CHILD_SIZE = 100;
    /**
     * Holds the most recently measured child's width and height; onMeasure reads it after each
     * measureChild call, and a view that can't be fetched leaves the previous child's values here.
     */
    private final int[] childDimensions = new int[2];
    private final Rect tmpRect = new Rect();
    /**
     * Column count used by the column pass.
     */
    private int spanCount = 0;
    /**
     * Measured height of each item by adapter position, filled in the first loop of onMeasure and
     * summed into columns in the second.
     */
    private int[] childColumnDimensions;
    private int childSize = DEFAULT_CHILD_SIZE;
    /**
     * True after setChildSize, which makes onMeasure skip measuring and reuse whatever
     * childDimensions already holds.
     */
    private boolean hasChildSize;
    /**
     * Static, so one reflection failure turns makeInsetsDirty off for every instance.
     */
    private static boolean canMakeInsetsDirty = true;

    /**
     * Reflective handle to mInsetsDirty, looked up once and shared by all instances.
     */
    private static Field insetsDirtyField;

    public FullyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.spanCount = getSpanCount();
    }

    public FullyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        this.spanCount = spanCount;
    }

    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * 测量瀑布流的宽高，高度取各列累计高度中的最大值
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);

        boolean hasWidthBound = widthMode != View.MeasureSpec.UNSPECIFIED;
        boolean hasHeightBound = heightMode != View.MeasureSpec.UNSPECIFIED;
        boolean isWidthExactly = widthMode == View.MeasureSpec.EXACTLY;
        boolean isHeightExactly = heightMode == View.MeasureSpec.EXACTLY;

        int unspecified = makeUnspecifiedSpec();

        // When both sizes are exact there is nothing to wrap, so the superclass measures as usual.
        if (isWidthExactly && isHeightExactly) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        // 1 表示纵向
        final boolean vertical = getOrientation() == 1;
        // Seeds childDimensions only while both entries are zero, that is, on first use or after
        // an orientation change.
        initChildDimensions(widthSize, heightSize, vertical);

        recycler.clear();
        final int itemCount = state.getItemCount();
        //getItemCount获取适配器中的所有条目
        final int count = getItemCount();
        // Sized by the adapter's count; positions at or past the state's item count are not
        // measured and copy the last recorded height.
        childColumnDimensions = new int[count];
        int width = 0;
        int height = 0;

        for (int i = 0; i < count; i++) {
            if (vertical) {
                //未设置固定子条目尺寸时才逐个测量
                if (!hasChildSize) {
                    if (i < itemCount) {
                        measureChild(recycler, i, widthSize, unspecified, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }
                }
                // For vertical layouts the height runs along the scroll axis, and the first item's
                // width becomes the layout's width.
                childColumnDimensions[i] = childDimensions[1];
                if (i == 0) {
                    width = childDimensions[0];
                }
                if (!hasHeightBound || height < heightSize) {

                } else {
                    break;
                }
            } else {
                if (!hasChildSize) {
                    if (i < itemCount) {
                        measureChild(recycler, i, unspecified, heightSize, childDimensions);
                    } else {
                        logMeasureWarning(i);
                    }
                }
                // For horizontal layouts widths add up and the loop stops once they reach a
                // bounded width; the first item's height becomes the layout's height.
                width += childDimensions[0];
                if (i == 0) {
                    height = childDimensions[1];
                }
                if (!hasWidthBound || width < widthSize) {

                } else {
                    break;
                }
            }
        }

        //计算每一列的累计高度
        int bWidths[] = new int[spanCount];

        // Items 0 to spanCount-1 start one column each, and each later item goes to the column
        // with the smallest total, the lowest index winning ties because the test is strict. With
        // spanCount 2 and heights 100, 50, 30, 40 the totals go [100, 50], [100, 80], [100, 120].
        for (int i = 0; i < count; i++) {
            int colum = i % spanCount;
            if (i < spanCount) {
                bWidths[colum] += childColumnDimensions[i];
            } else if (colum < spanCount) {
                int j = bWidths[0];
                int k = 0;
                for (int l = 0; l < spanCount; l++) {
                    if (j > bWidths[l]) {
                        j = bWidths[l];
                        k = l;
                    }
                }
                bWidths[k] += childColumnDimensions[i];
            }
        }
        //进行一个排序
        for (int i = 0; i < spanCount; i++) {
            for (int j = 0; j < spanCount - i - 1; j++) {
                if (bWidths[j] < bWidths[j + 1]) {
                    int temp = bWidths[j];
                    bWidths[j] = bWidths[j + 1];
                    bWidths[j + 1] = temp;
                }
            }
        }
        //取出最长位置的作为瀑布流的最终高度
        if (vertical) {
            height = bWidths[0];
        }
        // Padding is added and the result is clamped to an AT_MOST bound: content 480 plus padding
        // 40 under a 500 limit gives min(520, 500) = 500.
        if (isWidthExactly == false) {
            width += getPaddingLeft() + getPaddingRight();
            if (hasWidthBound) {
                widthSize = Math.min(width, widthSize);
            } else {
                widthSize = width;
            }
        }

        if (isHeightExactly == false) {
            height += getPaddingTop() + getPaddingBottom();
            if (hasHeightBound) {
                heightSize = Math.min(height, heightSize);
            } else {
                heightSize = height;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Values left by an earlier measurement are kept; otherwise vertical seeds the full width with
     * a childSize height, and horizontal a childSize width with the full height.
     */
    private void initChildDimensions(int width, int height, boolean vertical) {
        if (childDimensions[CHILD_WIDTH] != 0 || childDimensions[CHILD_HEIGHT] != 0) {
            return;
        }
        if (vertical) {
            childDimensions[CHILD_WIDTH] = width;
            childDimensions[CHILD_HEIGHT] = childSize;
        } else {
            childDimensions[CHILD_WIDTH] = childSize;
            childDimensions[CHILD_HEIGHT] = height;
        }
    }

    @Override
    public void setOrientation(int orientation) {
        // Zeroing the pair on an actual orientation change lets the next onMeasure reseed it for
        // the new axis.
        if (childDimensions != null && getOrientation() != orientation) {
            childDimensions[CHILD_WIDTH] = 0;
            childDimensions[CHILD_HEIGHT] = 0;
        }
        super.setOrientation(orientation);
    }

    /**
     * Clear dimensions that are set, allowing the height or width to be set by the measurement of
     * the views.
     */
    public void clearChildSize() {
        // setChildSize sets hasChildSize to true, so the flag has to be cleared after that call.
        setChildSize(DEFAULT_CHILD_SIZE);
        hasChildSize = false;
    }

    /**
     * Set the view size along the non-scrolling dimension. For example, if vertical, this sets the
     * width of the views within the RecyclerView.
     *
     * @param size size in pixels.
     */
    public void setChildSize(int size) {
        hasChildSize = true;
        // requestLayout runs only when the size actually changes, though the flag is set either
        // way.
        if (childSize != size) {
            childSize = size;
            requestLayout();
        }
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSize, int heightSize, int[] dimensions) {
        View child;
        // A position the recycler can't supply returns early and leaves dimensions untouched.
        try {
            //拿去缓存中的条目
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            return;
        }

        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        int hMargin = p.leftMargin + p.rightMargin;
        int vMargin = p.topMargin + p.bottomMargin;

        // Marking the insets dirty makes RecyclerView recompute this view's decoration insets
        // instead of reusing cached ones.
        makeInsetsDirty(p);

        // Get the margins taking into account the item decor (ItemDecoration)
        calculateItemDecorationsForChild(child, tmpRect);
        int hDecoration = getRightDecorationWidth(child) + getLeftDecorationWidth(child);
        int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

        //计算子视图的测量规格
        int childWidthSpec = getChildMeasureSpec(widthSize, hPadding + hMargin + hDecoration, p.width, canScrollHorizontally());
        // Each spec subtracts padding, margins and decorations from the given size, and the
        // canScroll flag per axis lets getChildMeasureSpec leave the scrolling axis unbounded for
        // children that are not fixed in size.
        int childHeightSpec = getChildMeasureSpec(heightSize, vPadding + vMargin + vDecoration, p.height, canScrollVertically());

        //调用View的measure()函数测量完成子view的宽高
        child.measure(childWidthSpec, childHeightSpec);

        // The recorded sizes include decorations and margins, which is the full space the item
        // takes.
        dimensions[CHILD_WIDTH] = getDecoratedMeasuredWidth(child) + p.leftMargin + p.rightMargin;
        dimensions[CHILD_HEIGHT] = getDecoratedMeasuredHeight(child) + p.bottomMargin + p.topMargin;

        // Recycle the view immediately
        makeInsetsDirty(p);
        // The insets are marked dirty again and the view is recycled, so the real layout pass
        // measures it afresh.
        recycler.recycleView(child);
    }

    /**
     * Sets {@link android.support.v7.widget.RecyclerView.LayoutParams#mInsetsDirty} to true through reflection.
     * <p>
     * <b>Warning</b>: This uses reflection on RecyclerView's internals. If the field name changes
     * in the future, the method will fail silently.
     *
     * @param lp LayoutParams to make dirty
     */
    private static void makeInsetsDirty(RecyclerView.LayoutParams lp) {
        if (!canMakeInsetsDirty) {
            return;
        }
        try {
            if (insetsDirtyField == null) {
                insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                insetsDirtyField.setAccessible(true);
            }
            insetsDirtyField.set(lp, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            onMakeInsertDirtyFailed();
        }
    }

    private static void onMakeInsertDirtyFailed() {
        canMakeInsetsDirty = false;
    }


    private void logMeasureWarning(int child) {
    }
}
