package com.caltenex.strangerchat.customview.waveline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.caltenex.strangerchat.R;
import com.caltenex.strangerchat.utils.DensityUtil;

/**
 * 录音时的波浪线：startAnim后波浪持续流动，振幅跟随setVolume的音量（0-100）；停止后为一条直线
 */
public class WaveLineView extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean isAnim = false;
    private float phase = 0;
    private float amplitude = 0;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(2));
        paint.setColor(ContextCompat.getColor(context, R.color.wave_line_color));
    }

    public void startAnim() {
        isAnim = true;
        invalidate();
    }

    public void stopAnim() {
        isAnim = false;
        amplitude = 0;
        invalidate();
    }

    /**
     * Louder input gives a taller wave; values outside 0-100 are clamped.
     */
    public void setVolume(int volume) {
        amplitude = Math.max(0, Math.min(volume, 100)) / 100f;
    }

    /**
     * Called when the host leaves the window; once stopped, onDraw schedules no further frames.
     */
    public void release() {
        stopAnim();
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return DensityUtil.dip2px(60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // While running the wave never goes fully flat, so it shows that recording is on.
        float height = isAnim ? Math.max(amplitude, 0.1f) * (centerY - paint.getStrokeWidth()) : 0;
        path.reset();
        path.moveTo(0, centerY);
        for (int x = 0; x <= width; x += 4) {
            double ratio = (double) x / Math.max(width, 1);
            // The sine of ratio * PI tapers both ends to the centre line.
            path.lineTo(x, (float) (centerY + height * Math.sin(ratio * Math.PI) * Math.sin(ratio * 4 * Math.PI + phase)));
        }
        canvas.drawPath(path, paint);
        if (isAnim) {
            phase -= 0.3f;
            postInvalidateDelayed(16);
        }
    }
}
