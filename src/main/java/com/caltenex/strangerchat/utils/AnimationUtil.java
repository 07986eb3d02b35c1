package com.caltenex.strangerchat.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.caltenex.strangerchat.base.BaseCallBack;

/**
 * 视图从底部滑入、滑出到底部的动画，动画结束时回调onComplete（回调可为null）
 */
public class AnimationUtil {

    public static AnimationUtil with() {
        return new AnimationUtil();
    }

    /**
     * 从当前位置滑到底部后隐藏
     */
    public void moveToViewBottom(View view, long duration, BaseCallBack<String> callBack) {
        slide(view, 0f, 1f, duration, View.GONE, callBack);
    }

    /**
     * 显示并从底部滑到当前位置
     */
    public void bottomMoveToViewLocation(View view, long duration, BaseCallBack<String> callBack) {
        view.setVisibility(View.VISIBLE);
        slide(view, 1f, 0f, duration, View.VISIBLE, callBack);
    }

    private void slide(View view, float fromY, float toY, long duration, int endVisibility, BaseCallBack<String> callBack) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(endVisibility);
                if (callBack != null) {
                    callBack.onComplete();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
