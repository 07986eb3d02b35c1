/*
 * ImageView whose height follows its measured width at a fixed ratio read from XML attributes. The
 * ratios are read once in the constructor, and onMeasure replaces only the height. If either ratio
 * is missing or not positive, the view measures like a plain ImageView.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caltenex.strangerchat.R;

@SuppressLint("AppCompatCustomView")
public class SelfAdaptionImageView extends ImageView {
    private int HeightRatio;
    private int WidthRatio;

    public SelfAdaptionImageView(Context context) {
        this(context, (AttributeSet) null);
    }

    public SelfAdaptionImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfAdaptionImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptionImageView);
        // Attributes are read by styleable index: index 1 is the width part and index 0 the height
        // part, and each defaults to 0, which turns the ratio off.
        this.WidthRatio = typedArray.getInt(1, 0);
        this.HeightRatio = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.WidthRatio > 0 && this.HeightRatio > 0) {
            int width = this.getMeasuredWidth();
            // Multiplication comes before integer division, so width 300 at 16:9 gives 2700 / 16 =
            // 168, truncated.
            int height = width * this.HeightRatio / this.WidthRatio;
            this.setMeasuredDimension(width, height);
            this.invalidate();
        }
    }
}
