package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 查看他人照片的ViewPager。页内图片缩放时的多指手势可能让ViewPager抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉该异常
 */
public class CatOtherPhotoPagerView extends ViewPager {

    public CatOtherPhotoPagerView(Context context) {
        super(context);
    }

    public CatOtherPhotoPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
