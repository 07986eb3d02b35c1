package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.caltenex.strangerchat.utils.DensityUtil;

/**
 * 圆角图片，四个角半径6dp；与OvalImageView不同，宽高按布局测量，不强制为正方形
 */
public class RoundImageView extends AppCompatImageView {

    private final Path path = new Path();
    private final float radius = DensityUtil.dip2px(6);

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
