/*
 * Draws an optional fill and a stroked rounded-rectangle border under its children. The setters
 * only store values, and onDraw applies them on the next draw. The border is light grey unless a
 * border colour is enabled. The corner radius defaults to half the shorter side, which gives a
 * pill shape.
 */
package com.valnezo.sdk.widget.player;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import com.valnezo.sdk.util.DensityUtils;

public class RoundedBorderLayout extends RelativeLayout {
    public RoundedBorderLayout(Context context) {
        super(context);
        // RelativeLayout skips onDraw by default; enabling it lets the fill and border be painted.
        setWillNotDraw(false);
        // Field initializers run before this constructor body, so paint already exists here.
        // onDraw sets the stroke width again from borderWidth, which is 1 raw pixel until
        // setBorderWidth is called.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(context,1));
        paint.setColor(0xffdedede);
    }

    private Paint paint = new Paint();
    private RectF rect = new RectF(0,0,0,0);
    private boolean filled = false;
    private int fillColor = 0xffffffff;
    private boolean hasBorderColor = false;
    private int borderColor = 0xffffffff;
    private float borderWidth = 1;
    private float cornerRadius = -1;

    public void setFillColor(int fillColor, boolean flag) {
        filled = flag;
        this.fillColor = fillColor;
    }

    public void setBorderColor(int borderColor, boolean flag) {
        this.hasBorderColor = flag;
        this.borderColor = borderColor;
    }

    public void setBorderWidth(float value) {
        // The value is taken in dp and converted to pixels; a value of 0 stays 0, and then onDraw
        // draws no border.
        borderWidth = value == 0 ? 0 : DensityUtils.dpToPxFloat(getContext(), value);
    }

    public void setCornerRadius(float value) {
        // A value of 0 gives square corners, while the default of -1 makes onDraw use the pill
        // radius.
        cornerRadius = value == 0 ? 0 : DensityUtils.dpToPxFloat(getContext(), value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float borderWidthHalf = borderWidth / 2f;
        // The rectangle is inset by half the stroke so the centred stroke stays inside the view; a
        // 4px border gives a rectangle from 2 to width - 2.
        rect.set(borderWidthHalf, borderWidthHalf, width - borderWidthHalf, height - borderWidthHalf);
        float radius;
        if (cornerRadius >= 0) {
            radius = cornerRadius;
        } else {
            // For example, a 200x60 view gets a radius of 30.
            radius = Math.min(width, height) / 2f;
        }
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // The fill shares the border's paint, so the style is set back to STROKE before the
            // border is drawn.
            paint.setStyle(Paint.Style.STROKE);
        }
        if (hasBorderColor) {
            paint.setColor(borderColor);
        } else {
            // When no border colour is enabled, the stored borderColor is ignored in favour of the
            // default grey.
            paint.setColor(0xffdedede);
        }
        if (borderWidth > 0) {
            paint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }
}
