/*
 * Pads RecyclerView items on top, left and right by a fixed amount, and leaves views tagged
 * "header" with no offset.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private int space;
    /**
     * The value is written to outRect unconverted, so it acts as pixels.
     */
    public DefaultItemDecoration(int dp){
        this.space = dp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildItemId(view);
        // The tag is compared through toString, so any tag object whose string is "header"
        // matches.
        if (view.getTag()!=null && view.getTag().toString().equals("header")) {
            return;
        }
        outRect.top = space;
        outRect.left = space;
        outRect.right = space;
    }
}
