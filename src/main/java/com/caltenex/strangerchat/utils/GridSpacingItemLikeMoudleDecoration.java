/*
 * Same gutter rule as GridSpacingItemDecoration, but with no header case: every item, position 0
 * included, gets space on top and full or half side gaps by span-index parity. It needs
 * StaggeredGridLayoutManager layout params.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridSpacingItemLikeMoudleDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridSpacingItemLikeMoudleDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {


            //获取布局参数
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            outRect.top = space;
            //按所在列设置左右间距
            if (params.getSpanIndex() % 2 == 0) {
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
                outRect.right = space;
            }

    }
}
