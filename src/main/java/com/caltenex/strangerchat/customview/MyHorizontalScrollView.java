/*
 * A HorizontalScrollView that takes mostly horizontal drags away from its parents. It records the
 * touch-down point and, on each move, compares the total horizontal and vertical distance from
 * that point. When horizontal distance wins, it stops ancestors from intercepting and intercepts
 * the gesture itself.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 解决横向滑动事件冲突问题
 */


public class MyHorizontalScrollView extends HorizontalScrollView {

    private float lastX, lastY;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean allowScroll = super.onInterceptTouchEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger never starts an intercept, so taps still reach the children.
                allowScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = Math.abs(e.getX() - lastX);
                float distanceY = Math.abs(e.getY() - lastY);
                // Example: a touch-down at (100,50) and a move to (130,60) give 30 ≥ 10, so the
                // drag is taken; a move to (105,70) gives 5 < 20, and the result of super decides.
                if ((distanceX > 0 || distanceY > 0) && distanceX >= distanceY) {
                    // 请求父控件不要拦截事件
                    this.requestDisallowInterceptTouchEvent(true);
                    allowScroll = true;
                }
                break;
        }
        return allowScroll;

    }
}
