/*
 * Gives items in a staggered grid gutters chosen by span-index parity. Each item gets space on
 * top; the outer side of a column gets a full space and the inner side gets half, so two
 * neighbours together leave one full space between columns. When the adapter is an
 * OnLineBaseAdapter that has a header view, position 0 gets no offsets at all.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.caltenex.strangerchat.adapter.OnLineBaseAdapter;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public GridSpacingItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() instanceof OnLineBaseAdapter) {//如果是带头部的适配器
            // The header row at position 0 gets zero offsets so it spans edge to edge. Without a
            // header, position 0 is a normal grid item and falls through to the else branch.
            if (parent.getChildAdapterPosition(view) == 0 && ((OnLineBaseAdapter) parent.getAdapter()).getHeaderView() != null) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            } else {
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
        } else {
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
}
