/*
 * LinearLayoutManager whose vertical scrolling can be switched off at runtime through
 * setmCanVerticalScroll.
 */
package com.caltenex.strangerchat.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CanScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean mCanVerticalScroll = true;

    public CanScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // When the flag is false, vertical scrolling is refused whatever the orientation;
        // otherwise the base class decides, and it allows scrolling only for a vertical layout.
        if (mCanVerticalScroll == false) {
            return false;
        }else {
            return super.canScrollVertically();
        }
    }

    public void setmCanVerticalScroll(boolean mCanVerticalScroll){
        this.mCanVerticalScroll = mCanVerticalScroll;
    }






}
