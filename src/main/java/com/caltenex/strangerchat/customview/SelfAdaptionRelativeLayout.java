/*
 * RelativeLayout whose height follows its measured width at a fixed ratio read from XML
 * attributes. The ratios are read once in the constructor, and onMeasure replaces only the height.
 * If either ratio is missing or not positive, the layout measures normally.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.caltenex.strangerchat.R;

@SuppressLint("AppCompatCustomView")
public class SelfAdaptionRelativeLayout extends RelativeLayout {
    private int HeightRatio;
    private int WidthRatio;

    public SelfAdaptionRelativeLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    public SelfAdaptionRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfAdaptionRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptionRelativeLayout);
        // Index 1 of the styleable array is the width part and index 0 the height part, and each
        // defaults to 0.
        this.WidthRatio = typedArray.getInt(1, 0);
        this.HeightRatio = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured here against the original height spec and keep those sizes after
        // the height is replaced below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.WidthRatio > 0 && this.HeightRatio > 0) {
            int width = this.getMeasuredWidth();
            // For example, width 320 at 1:1 gives 320, and at 3:2 gives 320 * 2 / 3 = 213,
            // truncated.
            int height = width * this.HeightRatio / this.WidthRatio;
            this.setMeasuredDimension(width, height);
            this.invalidate();
        }
    }
}
