package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.caltenex.strangerchat.utils.DensityUtil;

/**
 * 仿Siri的声音波浪：三条频率不同的白色正弦线，每收到一次音量（分贝）重绘一帧
 */
public class SiriWaveViewNine2 extends View {

    private static final float MAX_VOLUME = 90f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float amplitude = 0;
    private float phase = 0;
    private boolean isStop = false;

    public SiriWaveViewNine2(Context context) {
        this(context, null);
    }

    public SiriWaveViewNine2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiriWaveViewNine2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(1.5f));
    }

    /**
     * While stopped, volume readings are ignored so a late reading cannot restart the wave.
     */
    public void setIsStop(boolean isStop) {
        this.isStop = isStop;
    }

    public void InvaLidateView(double volume) {
        if (isStop) {
            return;
        }
        amplitude = (float) Math.max(0, Math.min(volume / MAX_VOLUME, 1));
        phase -= 0.4f;
        invalidate();
    }

    //停止：波浪归为直线
    public void stop() {
        amplitude = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float centerY = getHeight() / 2f;
        for (int line = 0; line < 3; line++) {
            paint.setColor(Color.argb(255 - line * 80, 255, 255, 255));
            float height = amplitude * (centerY - paint.getStrokeWidth()) / (line + 1);
            path.reset();
            path.moveTo(0, centerY);
            for (int x = 0; x <= width; x += 4) {
                double ratio = (double) x / Math.max(width, 1);
                path.lineTo(x, (float) (centerY + height * Math.sin(ratio * Math.PI)
                        * Math.sin(ratio * (3 + line) * Math.PI + phase + line)));
            }
            canvas.drawPath(path, paint);
        }
    }
}
