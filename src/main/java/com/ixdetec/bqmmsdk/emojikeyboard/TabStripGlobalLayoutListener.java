package com.ixdetec.bqmmsdk.emojikeyboard;

import android.view.ViewTreeObserver;

/**
 * Once the rebuilt tabs are laid out, moves the strip's indicator and highlight to the pager's
 * current page; runs once.
 */
class TabStripGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PagerSlidingTabStrip tabStrip;

    TabStripGlobalLayoutListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onGlobalLayout() {
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.currentPosition = tabStrip.viewPager.getCurrentItem();
        tabStrip.updateTabSelection(tabStrip.currentPosition);
        tabStrip.invalidate();
    }
}
