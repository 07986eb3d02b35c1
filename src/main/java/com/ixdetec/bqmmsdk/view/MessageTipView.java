/*
 * Tip label that lays out a primary and a secondary TextView in a row over a filled rounded
 * rectangle. The corner radius is half the shorter side, so a square view draws as a circle.
 * Padding, text sizes and default colors are fixed in the constructor, and each setter falls back
 * to the default color when given null.
 */
package com.ixdetec.bqmmsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtil2;

/**
 * 显示消息提示信息的视图，适用于单个文字显示、文本信息为 “主要提示 - 次要提示”的双文本内容。
 * 背景为圆角矩形，宽高相等时显示为圆形。
 */
public class MessageTipView extends LinearLayout {

    private Paint backgroundPaint = new Paint();

    private RectF backgroundRect = new RectF();

    private TextView primaryText;

    private TextView secondaryText;

    private final int secondaryColor;

    private final int primaryColor;

    public MessageTipView(Context context) {
        this(context, null);
    }

    public MessageTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //onDraw 需要绘制额外信息
        setWillNotDraw(false);

        // Each padding subtracts 0.5 dp from its base before conversion to pixels: 11 dp
        // horizontal, 3 dp top, 2 dp bottom.
        int horizonPadding = DensityUtil2.dpToPx(11.5f - 0.5f);
        int topPadding = DensityUtil2.dpToPx(3.5f - 0.5f);
        int bottomPadding = DensityUtil2.dpToPx(2.5f - 0.5f);
        setPadding(horizonPadding, topPadding, horizonPadding, bottomPadding);
        //默认背景色
        backgroundPaint.setColor(ColorResources.getColor("bqmm_message_tip_background_color"));
        backgroundPaint.setStyle(Paint.Style.FILL);

        // primary
        primaryText = new TextView(context);
        primaryColor = ColorResources.getColor(
                "bqmm_message_tip_text_color_1");
        primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts a 7 dp gap between the primary and secondary text.
        layoutParams.rightMargin = DensityUtil2.dpToPx(7.0f);
        primaryText.setLayoutParams(layoutParams);
        addView(primaryText);

        // secondary
        secondaryText = new TextView(context);
        secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        secondaryColor = ColorResources.getColor(
                "bqmm_message_tip_text_color_2");
        // Neither TextView gets its default color until its setter runs, since the colors are only
        // stored here.
        addView(secondaryText);
    }

    public void setPrimaryText(String text, Integer textColor) {
        this.primaryText.setText(text);
        this.primaryText.setTextColor(textColor == null ? primaryColor : textColor);
    }

    public void setSecondaryText(String text, Integer textColor) {
        this.secondaryText.setText(text);
        this.secondaryText.setTextColor(textColor == null ? secondaryColor : textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        backgroundRect.set(0, 0, width, height);
        // Example: a 60x20 view gets radius 10, a semicircle at each end, and a 20x20 view becomes
        // a circle. The background is painted before super.onDraw and before children are drawn,
        // so the text sits on top.
        float radius = Math.min(width, height) / 2f;
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint);
        super.onDraw(canvas);
    }
}
