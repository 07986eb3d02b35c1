/*
 * Coordinator behavior that hides a FloatingActionButton while content scrolls toward its end and
 * shows it again when scrolling back. It reacts to each vertical nested scroll the
 * CoordinatorLayout passes on.
 */
package com.caltenex.strangerchat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * 定义的滚动显示隐藏floatactionbutton
 */
public class ScrollAwareFABBehaviorDefault extends FloatingActionButton.Behavior {


    public ScrollAwareFABBehaviorDefault(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull final FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes) {
        // Accepts any scroll whose axes equal vertical exactly, so onNestedScroll is called for
        // it. A scroll flagged with both axes is accepted only if super accepts it.
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes)
                || nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Only the consumed vertical distance decides: dyConsumed 12 hides a visible button, -12
        // shows a hidden one, and 0 leaves it alone.
        if (dyConsumed > 0) {

            if (child.getVisibility() == View.VISIBLE) {

                // INVISIBLE is used rather than hide(), which ends at GONE. CoordinatorLayout
                // skips GONE children when dispatching nested scrolls, so a GONE button would get
                // no further events to bring it back.
                child.setVisibility(View.INVISIBLE);
            }
        } else if (dyConsumed < 0) {

            if (child.getVisibility() != View.VISIBLE) {

                child.show();//显示
            }
        }
    }

}
