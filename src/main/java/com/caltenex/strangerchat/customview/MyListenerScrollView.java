/*
 * A ScrollView that passes every change of scroll position to an optional ScrollViewListener after
 * the ScrollView has handled the change itself.
 */
package com.caltenex.strangerchat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.caltenex.strangerchat.view.fviewinterface.ScrollViewListener;

/**
 * 可以监听滑动的ScrollView
 */


public class MyListenerScrollView extends ScrollView {
    public MyListenerScrollView(Context context) {
        super(context);
    }

    public MyListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Null means no listener, and setting it back to null stops the callbacks.
     */
    private ScrollViewListener scrollViewListener = null;

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollViewListener != null)
        {
            // The arguments are the new and old horizontal and vertical scroll offsets in pixels,
            // with this view as the source.
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
