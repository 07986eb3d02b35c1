/*
 * Places children left to right and wraps to a new row when the next child would pass the
 * available width; an optional limit caps the number of rows. onMeasure sizes children without
 * constraints and adds up row heights. onLayout places children by those measured sizes and
 * records the bottom of the last placed row in totalHeight. Each row's height is taken from the
 * child that starts it.
 */
package com.valnezo.sdk.widget.player;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    private int horizontalSpacing = 5;
    private int verticalSpacing = 10;
    /**
     * Zero or a negative value means no row limit.
     */
    private int maxLines = -1;

    public FlowLayout(Context context) {
        super(context);
    }

    public void setHorizontalSpacing(int value) {
        horizontalSpacing = value;
    }

    public void setVerticalSpacing(int value) {
        verticalSpacing = value;
    }

    public void setMaxLines(int value) {
        maxLines = value;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int maxWidth = r - l;
        int startX = 0;
        int startY = 0;
        // curX starts at the full width, so the first child with a non-zero width always opens a
        // row. curY starts at minus the vertical spacing, so that first row begins at y = 0.
        int curX = maxWidth;
        int curY = -verticalSpacing;
        int newLine = 0;
        for (int i = 0; i < childCount; i++) {
            View v = this.getChildAt(i);
            int childw = v.getMeasuredWidth();
            int childh = v.getMeasuredHeight();
            if ((curX + childw) > maxWidth) {
                newLine += 1;
                if (maxLines > 0 && newLine > maxLines) {
                    // Children beyond the line limit are collapsed to zero size
                    startX = 0;
                    startY = 0;
                    curX = 0;
                    curY = 0;
                } else {
                    startX = 0;
                    startY = curY + verticalSpacing;
                    curX = startX + childw;
                    // The row's bottom comes from the child that opens it. Later children in the
                    // same row are laid out to this same bottom, so they take that child's height.
                    curY = startY + childh;
                    // totalHeight changes only when a row is opened, so it holds the bottom of the
                    // last row within the limit and is valid only after a layout pass.
                    totalHeight = curY;
                }
            } else {
                startX = curX;
                curX = startX + childw;
            }
            v.layout(startX, startY, curX, curY);
            // With spacing 5, children 100 wide in a 250 width land at x 0, 105 and then wrap,
            // because 210 + 100 exceeds 250.
            curX += horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int refUseWidth = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            // In any mode other than EXACTLY the available width stays 0, so every child counts as
            // a wrap and the measured width is 0.
            refUseWidth = MeasureSpec.getSize(widthMeasureSpec);
        }

        int usedWidth = 0;
        int height = 0;
        int seqIndex = 1;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = this.getChildAt(i);
            // A spec of 0 means UNSPECIFIED with size 0, so each child reports its preferred size
            // whatever the parent's bounds.
            v.measure(0, 0);
            int childw = v.getMeasuredWidth();
            int childh = v.getMeasuredHeight();
            usedWidth += childw;
            if (height == 0) {
                height = childh;
            }
            // As in onLayout, horizontal spacing is added after every child before the next wrap
            // check.
            if (usedWidth > refUseWidth) {
                seqIndex += 1;
                if (maxLines > 0 && seqIndex > maxLines) {
                    break;
                }
                // Example with width 250, spacing 5 and 10, and three children 100x40: usedWidth
                // reaches 310 at the third child, so the height becomes 40 + 10 + 40 = 90.
                height += (verticalSpacing + childh);
                usedWidth = childw;
            }
            usedWidth += horizontalSpacing;
        }
        setMeasuredDimension(refUseWidth, height);
    }

    /**
     * Written only in onLayout and exposed through getTotalHeight.
     */
    private int totalHeight = 0;

    public int getTotalHeight() {
        return totalHeight;
    }

}
