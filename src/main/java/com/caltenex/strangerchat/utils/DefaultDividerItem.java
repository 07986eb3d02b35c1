/*
 * Spaces RecyclerView items vertically: 20dp below every item, plus 12dp above the item at adapter
 * position 0.
 */
package com.caltenex.strangerchat.utils;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultDividerItem extends RecyclerView.ItemDecoration {

    /**
     * Converted once when the decoration is constructed, so DensityUtil.init must have run before
     * it is created.
     */
    private int headHeight = DensityUtil.dip2px(12);
    private int bottomMargin = DensityUtil.dip2px(20);

    @Override
    public void getItemOffsets(@NonNull Rect outRect,@NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view with no adapter position, such as one being removed, yields -1 and gets only the
        // bottom margin.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = headHeight;
            outRect.bottom = bottomMargin;
        } else {
            outRect.bottom = bottomMargin;
        }
    }
}
