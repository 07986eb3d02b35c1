package com.ixdetec.bqmmsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.TextView;

import com.ixdetec.baseframe.utils.DensityUtil2;

/**
 * Download button drawn in code: a rounded box with a border and a label. In downloading mode
 * (mode 1) the box fills from the left as the progress grows and the label shows the percentage
 * in the downloading text colour; mode 0 shows the plain label.
 */
public class DownloadButton extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int mode;
    /**
     * Percent done, or -1 when no progress is known.
     */
    private float progress = -1;
    private int fillColor = 0xFFFFFFFF;
    private int borderColor = 0xFFBCBCBC;
    private float borderWidth = 1;
    private int progressColor = 0xFF1AC6DF;
    private int progressBackgroundColor = 0xFFE6E6E6;
    private int downloadingTextColor = 0xFFFFFFFF;
    private int normalTextColor = 0xFF1AC6DF;

    public DownloadButton(Context context) {
        super(context);
        setTextColor(normalTextColor);
        setTextSize(14);
        setSingleLine();
    }

    public void setMode(int mode) {
        this.mode = mode;
        super.setTextColor(mode == 1 ? downloadingTextColor : normalTextColor);
        invalidate();
    }

    public void setState(int state) {
        setMode(state);
    }

    public void setStatus(int status) {
        setMode(status);
    }

    public void setDownloadState(int state) {
        setMode(state);
    }

    public void setDisplayMode(int mode) {
        setMode(mode);
    }

    public void setLabel(String label) {
        setText(label);
    }

    public void setButtonText(String label) {
        setText(label);
    }

    /**
     * Shows the label with the percentage when it is above 0; -1 or 0 show the label alone.
     */
    public void setProgress(String label, float percent) {
        progress = percent;
        setText(percent > 0 ? label + " " + Math.round(percent) + "%" : label);
        invalidate();
    }

    public void setProgressLabel(String label, float percent) {
        setProgress(label, percent);
    }

    public void setProgressText(String label, float percent) {
        setProgress(label, percent);
    }

    public void setStateText(String label, float percent) {
        setProgress(label, percent);
    }

    public void setLabel(String label, float percent) {
        setProgress(label, percent);
    }

    public void resetProgress() {
        progress = -1;
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        normalTextColor = color;
        if (mode != 1) {
            super.setTextColor(color);
        }
    }

    public void setDownloadingTextColor(int color) {
        downloadingTextColor = color;
        if (mode == 1) {
            super.setTextColor(color);
        }
    }

    public void setProgressTextColor(int color) {
        setDownloadingTextColor(color);
    }

    public void setLabelColor(int color) {
        setDownloadingTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        fillColor = color;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidate();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderWidth / 2;
        float radius = DensityUtil2.dpToPx(4);
        box.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.FILL);
        boolean showProgress = mode == 1 && progress >= 0;
        paint.setColor(showProgress ? progressBackgroundColor : fillColor);
        canvas.drawRoundRect(box, radius, radius, paint);
        if (showProgress && progress > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * Math.min(progress, 100) / 100f, getHeight());
            paint.setColor(progressColor);
            canvas.drawRoundRect(box, radius, radius, paint);
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        canvas.drawRoundRect(box, radius, radius, paint);
        super.onDraw(canvas);
    }
}
