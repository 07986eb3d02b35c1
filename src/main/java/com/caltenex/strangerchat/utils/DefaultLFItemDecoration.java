/*
 * Gives every RecyclerView item 16dp of left and right padding, converted to pixels through
 * DensityUtil on each offset query.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultLFItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = DensityUtil.dip2px(16);
        outRect.right = DensityUtil.dip2px(16);
    }
}
