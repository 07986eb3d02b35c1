/*
 * Declares a callback that receives a MyListenerScrollView's new scroll offsets and its previous
 * ones.
 */
package com.caltenex.strangerchat.view.fviewinterface;

import com.caltenex.strangerchat.customview.MyListenerScrollView;

public interface ScrollViewListener {
    void onScrollChanged(MyListenerScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
