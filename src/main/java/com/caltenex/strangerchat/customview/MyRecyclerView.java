package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.af;
import android.support.annotation.ag;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 屏蔽RecyclerView滑动事件
 */


public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(@af Context context) {
        super(context);
    }

    public MyRecyclerView(@af Context context, @ag AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@af Context context, @ag AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Consuming every touch without calling super stops the list from scrolling or flinging;
     * children can still receive touches.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return true;
    }
}
