/*
 * TextView that strikes a line through its text, but only when built with the (Context,
 * AttributeSet) constructor that XML inflation uses. The other two constructors leave the paint
 * unchanged.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 中间划线的TextView
 */
public class DrawLineTextView extends AppCompatTextView
{

    public DrawLineTextView(Context context)
    {
        super(context);
    }

    public DrawLineTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TextPaint paint = getPaint();
        // setFlags replaces every paint flag, so anti-aliasing is set again here.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public DrawLineTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
