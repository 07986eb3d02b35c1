package com.caltenex.strangerchat.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * [GridView的分隔线]<br>
 **/
public class RankingGridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public RankingGridSpacingItemDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Items are split into two columns by the value getSpanIndex() on the grid layout params: even values
        // get no left gap and half the space on the right, odd values the reverse, so two
        // neighbours together leave one full space between them.
        if(((GridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex()%2 == 0){
            rect.left = 0;
            rect.right = space / 2;
        }else{
            rect.left = space / 2;
            rect.right = 0;
        }
        // Every item gets the full space below it, including the last row.
        rect.bottom=space;
    }
}
