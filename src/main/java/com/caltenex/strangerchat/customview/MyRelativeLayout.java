/*
 * A RelativeLayout whose touch listener consumes every touch event it receives, so touches on it
 * are never passed on to its parent's touch handling.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.af;

/**
 * 消费自身所有触摸事件的RelativeLayout
 */


public class MyRelativeLayout extends RelativeLayout {
    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        // This delegates to the three-argument constructor, so layouts inflated from XML get the
        // listener; the one-argument constructor skips init and gets no listener.
        this(context, attrs, 0);
    }

    public MyRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnTouchListener(new OnTouchListener() {

            /**
             * view:被触摸的View
             * event:行为事件
             * **/
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //y轴起始坐标
                int startY = 0;
                int transferX = 0;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = (int) event.getY();//读取手指触摸的位置
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int endY = (int) event.getY();
                        af.e("执行+----------------------------------------:" + endY + "开始的值" + startY);
                        // 获取当前的坐标
                        transferX = endY - startY;
                        // 简单判断其方向
                        if (transferX > 0 && Math.abs(transferX) > 20) {
                        } else if (transferX < 0) {
                            if (Math.abs(transferX) > 20) {

                            }
                        }
                        break;
                }
                // Because the listener returns true for every action, the view's own onTouchEvent
                // is skipped, so a click listener set on this layout would never fire.
                return true;
            }
        });

    }


}
