/*
 * Draws page-position marks: one dot per page, or a line with a single moving marker when the dots
 * would sit too close together. setPageCount recomputes the preferred width and requests a new
 * layout, while setCurrentPage only redraws.
 */
package com.valnezo.store.collection2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.valnezo.sdk.util.DensityUtils;

public class PageIndicator extends View {

    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();

    private final float dotSize;
    private final float spacing;

    private int pageCount = 1;
    private int currentPage = 0;
    private int totalWidth = 0;

    public PageIndicator(Context context) {
        super(context);

        this.dotSize = DensityUtils.dpToPxFloat(context, 8);
        this.spacing = DensityUtils.dpToPxFloat(context, 10);

        selectedPaint.setColor(0xFFE6E6E6);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setStrokeWidth(DensityUtils.dpToPxFloat(context, 1));

        unselectedPaint.setColor(0xFF959595);
        unselectedPaint.setStyle(Paint.Style.FILL);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        updateWidth();
        requestLayout();
    }

    public void setCurrentPage (int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    private void updateWidth() {
        // Preferred width is pageCount dots with spacing between them. With 3 pages, an 8px dot
        // and 10px spacing: 18*3 - 10 = 44.
        totalWidth = Math.round((dotSize + spacing) * pageCount - spacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The measured width is the smaller of the offered size and totalWidth, and the height is
        // one dot.
        if (specWidth >= totalWidth) {
            specWidth = Math.round(totalWidth);
        }

        int specHeight = Math.round(dotSize);
        setMeasuredDimension(specWidth, specHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();

        float totalDottedWidth = dotSize * pageCount;
        float availableWidth = width - totalDottedWidth;

        // space is the distance between the starts of neighbouring dots when they are spread
        // evenly over the actual width. With width 44, 3 pages and an 8px dot: (44-24)/2 + 8 = 18.
        float space = availableWidth / (pageCount - 1) + dotSize;
        float hDotSize = dotSize * 0.5f;

        // Dots are drawn only when that distance exceeds 1.5 dot sizes.
        if (space > dotSize * 1.5) {
            // display as dotted
            for (int i = 0; i < pageCount; ++i) {
                // The current page uses unselectedPaint (0xFF959595), and the other pages use the
                // lighter selectedPaint.
                canvas.drawCircle(i * space + hDotSize, hDotSize, hDotSize, i == currentPage ? unselectedPaint : selectedPaint);
            }
        }
        else {
            // draw a line, and a circle effect
            canvas.drawLine(hDotSize, hDotSize, width - hDotSize, hDotSize, selectedPaint);

            // The marker moves along the line in equal steps, from the left end for the first page
            // to the right end for the last.
            float divSize = (width - dotSize)/ (pageCount - 1);
            canvas.drawCircle(divSize * currentPage + hDotSize, hDotSize, hDotSize, unselectedPaint);
        }
    }
}
