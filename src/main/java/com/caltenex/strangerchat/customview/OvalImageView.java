/*
 * Image view that clips its content to a rectangle with equally rounded corners and always
 * measures itself as a square whose side is the width it is offered.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ax;

public class OvalImageView extends AppCompatImageView {
    /**
     * Eight values, an x and y radius for each corner in the order Path.addRoundRect reads them
     * (top-left, top-right, bottom-right, bottom-left). Every value is ax.a(8).
     */
    private float[] rids = {ax.a(8), ax.a(8), ax.a(8), ax.a(8),ax.a(8), ax.a(8), ax.a(8), ax.a(8)};

    public OvalImageView(Context context) {
        super(context);
    }

    public OvalImageView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public OvalImageView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square view: height follows the given width
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // heightMeasureSpec is ignored, so a 200px width yields 200x200 whatever height limit the
        // parent sets.
        int height = width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        RectF rectf = new RectF(0, 0, w, h);
        path.addRoundRect(rectf, rids, Path.Direction.CW);
        // Clipping before super.onDraw cuts the drawn image to the rounded shape; the path is
        // rebuilt from the current size on each draw.
        canvas.clipPath(path);

        super.onDraw(canvas);
    }
}
