/*
 * RecyclerView item decoration that gives every item, including position 0, a left offset of the
 * given space in pixels.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class UpdatePhotoDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public UpdatePhotoDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //每个格子都设一个左边的间距
        if (parent.getChildAdapterPosition(view) == 0){
            outRect.left = space;
        }else {
            outRect.left = space;
        }

    }
}
