/*
 * Lays out two 11sp labels side by side on a pill-shaped filled background. applyConfig stores the
 * background colour and the default colours for both labels. The text setters fall back to those
 * defaults when passed a null colour. The defaults are read at the moment a setter runs, so
 * applyConfig must come first for them to apply; before that, both defaults are 0, which is fully
 * transparent.
 */
package com.valnezo.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnezo.sdk.util.DensityUtils;
import com.valnezo.sdk.visible.config.ThemeConfig;

public class TextBadge extends LinearLayout{
    private TextView primaryText;
    private TextView secondaryText;

    private Paint backgroundPaint = new Paint();

    public TextBadge(Context context) {
        super(context);
        // LinearLayout skips onDraw by default, so without this the rounded background would never
        // be painted.
        setWillNotDraw(false);
        int paddingSide = DensityUtils.dpToPx(context, 11);
        int paddingTop = DensityUtils.dpToPx(context, 3);
        int paddingBottom = DensityUtils.dpToPx(context, 2);
        setPadding(paddingSide, paddingTop, paddingSide, paddingBottom);
        backgroundPaint.setStyle(Paint.Style.FILL);

        primaryText = new TextView(context);
        primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = DensityUtils.dpToPx(context, 7);
        // This 7dp right margin is the only gap between the primary and secondary labels.
        params.rightMargin = margin;
        primaryText.setLayoutParams(params);
        addView(primaryText);

        secondaryText = new TextView(context);
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        addView(secondaryText);
    }

    private int primaryColor;
    private int secondaryColor;

    public void applyConfig(ThemeConfig config){
        backgroundPaint.setColor(config.backgroundColor());
        primaryColor = config.textColor();
        secondaryColor = config.highlightColor();
    }

    /**
     * A null colour takes primaryColor as it stands now; a later applyConfig does not recolour
     * text that was already set.
     */
    public void setPrimaryText(String text, Integer color) {
        primaryText.setText(text);
        primaryText.setTextColor(color == null?primaryColor:color);
    }

    public void setSecondaryText(String text, Integer color) {
        secondaryText.setText(text);
        secondaryText.setTextColor(color == null?secondaryColor:color);
    }

    private RectF bounds = new RectF();

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        bounds.set(0, 0, width, height);
        // Half the shorter side gives fully rounded ends; for example, a 120x20 badge gets a
        // radius of 10.
        float radius = Math.min(width, height) / 2f;
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        // The background is drawn before the superclass draw, so it stays beneath the labels.
        super.onDraw(canvas);
    }
}
