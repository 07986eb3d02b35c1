/*
 * An ImageView that, when both ratio attributes are positive, keeps the width measured by
 * ImageView and sets height to width times HeightRatio over WidthRatio. setImageBitmap also
 * records the image's width and height as derived from the current image matrix.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.caltenex.strangerchat.R;

/**
 * 属性
 * WidthRatio 宽度比例,高度比例
 * HeightRatio
 *
 */
@SuppressLint("AppCompatCustomView")
public class MartixSelfAdaptionImageView extends ImageView{

    private Matrix mMatrix = new Matrix();
    private float mImageWidth;
    private float mImageHeight;
    private int WidthRatio;
    private int HeightRatio;

    public MartixSelfAdaptionImageView(Context context) {
        this(context,null);
    }

    public MartixSelfAdaptionImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MartixSelfAdaptionImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Ratios are read by index within the SelfAdaptionImageView styleable, index 1 for
        // WidthRatio and 0 for HeightRatio. A missing attribute gives 0, which turns ratio sizing
        // off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptionImageView);
        WidthRatio = typedArray.getInt(1,0);
        HeightRatio = typedArray.getInt(0,0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if(WidthRatio > 0  && HeightRatio > 0){
            int measuredWidth = getMeasuredWidth();
            // Integer math, multiply before divide: width 1080 with WidthRatio 16 and HeightRatio
            // 9 gives 9 * 1080 / 16 = 607, with the .5 dropped.
            setMeasuredDimension(measuredWidth, HeightRatio * measuredWidth / WidthRatio);

            invalidate();
        }

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mMatrix.set(getImageMatrix());
        float[] values = new float[9];
        mMatrix.getValues(values);
        // values[0] and values[4] are the matrix's x and y scale and values[5] its y translation;
        // the height formula removes equal top and bottom offsets before unscaling. Before layout,
        // getWidth() and getHeight() are 0.
        mImageWidth = getWidth() / values[0];
        mImageHeight = (getHeight() - values[5]*2) / values[4];
    }

}
