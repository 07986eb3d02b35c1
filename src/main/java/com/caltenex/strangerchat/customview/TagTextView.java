/*
 * Fills its whole canvas with black and draws a fixed greeting in white on top. It takes no text
 * or attributes from callers, so it draws the same content every time.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.caltenex.strangerchat.utils.DensityUtil;

/**
 * Package: com.caltenex.strangerchat.customview
 * ClassName: TagTextView
 */
public class TagTextView extends View {

    Paint mPaint;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        // The text size is whatever DensityUtil.dip2px returns for 16, not a raw 16 px.
        mPaint.setTextSize(DensityUtil.dip2px(16.0F));
        // The paint keeps the default FILL style, so this stroke width does not change how the
        // text is drawn.
        mPaint.setStrokeWidth(5);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#000000"));
        // x = 10 is the left start of the text, and y = 100 is its baseline, so the glyphs rise
        // above y = 100.
        canvas.drawText("Hello,安卓!", 10, 100, mPaint);
    }
}
