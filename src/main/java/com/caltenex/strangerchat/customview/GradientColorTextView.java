/*
 * TextView that paints its text with a two-colour linear gradient when both colour attributes are
 * set, and draws as a plain TextView otherwise. The colours and the direction are read once in the
 * constructor. onDraw builds a new LinearGradient from the current width and height on each draw
 * and sets it on the paint before the normal text drawing.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.caltenex.strangerchat.R;

/**
 * 渐变色显示
 */
public class GradientColorTextView extends AppCompatTextView {

    public GradientColorTextView(Context context) {
        this(context, null);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private String startColor = "";
    private String endColor = "";
    private int type = 2;

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);
        // Read by raw index into R.styleable.GradientColorTextView: 2 for the start colour, 0 for
        // the end colour, and 1 for type, which defaults to 2. An unset colour comes back as null.
        startColor = typedArray.getString(2);
        endColor = typedArray.getString(0);
        type = typedArray.getInt(1, 2);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A colour string that Color.parseColor cannot read throws IllegalArgumentException while
        // drawing.
        if (startColor != null && !startColor.equals("") && endColor != null && !endColor.equals("")) {
            Shader mShader = new Shader();
            // type 1 runs the gradient from the bottom edge up to the top; any other value runs it
            // diagonally from the top-left corner to the bottom-right.
            if (type == 1) {
                mShader = new LinearGradient(0, getHeight(), 0, 0, new int[]{Color.parseColor
                        (startColor), Color.parseColor(endColor)}, null, Shader.TileMode.REPEAT);
            } else {
                mShader = new LinearGradient(0, 0, getWidth(), getHeight(), new int[]{Color.parseColor
                        (startColor), Color.parseColor(endColor)}, null, Shader.TileMode.REPEAT);
            }
            getPaint().setShader(mShader);
        }
        super.onDraw(canvas);
    }
}
