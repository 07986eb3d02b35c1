package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.caltenex.strangerchat.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：中间一行为当前选中项，上下各显示两项；上下拖动换选中项，点上下的项直接选中它。
 * 只有用户手势改变了选中项时才回调OnWheelChangeListener，setCurrentPosition不回调
 */
public class WheelPicker<T> extends View {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private static final int HALF_VISIBLE = 2;
    private final int itemHeight = DensityUtil.dip2px(40);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<T> dataList = new ArrayList<>();
    private int currentPosition = 0;
    private OnWheelChangeListener<T> onWheelChangeListener;
    private float downY;
    private int downPosition;
    private float offsetY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * A null list counts as empty; the selection is kept when it still fits, else it goes back to 0.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        if (currentPosition >= this.dataList.size()) {
            currentPosition = 0;
        }
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        currentPosition = clamp(position);
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, dataList.size() - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * (HALF_VISIBLE * 2 + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = -HALF_VISIBLE - 1; i <= HALF_VISIBLE + 1; i++) {
            int position = currentPosition + i;
            if (position < 0 || position >= dataList.size()) {
                continue;
            }
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            paint.setTextSize(DensityUtil.dip2px(i == 0 ? 18 : 15));
            float y = centerY + i * itemHeight + offsetY;
            canvas.drawText(String.valueOf(dataList.get(position)), getWidth() / 2f,
                    y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dataList.isEmpty()) {
            return false;
        }
        float dy = event.getY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downPosition = currentPosition;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down shows earlier items, so the position moves against the finger.
                currentPosition = clamp(downPosition - Math.round(dy / itemHeight));
                offsetY = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, dy - (downPosition - currentPosition) * itemHeight));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) < itemHeight / 4f) {
                    // A tap picks the row under the finger.
                    currentPosition = clamp(downPosition + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                }
                offsetY = 0;
                invalidate();
                if (currentPosition != downPosition && onWheelChangeListener != null) {
                    onWheelChangeListener.onWheelSelected(dataList.get(currentPosition), currentPosition);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
