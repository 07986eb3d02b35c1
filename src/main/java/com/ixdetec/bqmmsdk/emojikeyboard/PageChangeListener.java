/*
 * Keeps SmallEmojiFragment in step with its pager. On each selected page it checks that page's
 * dot, updates currentPage for long-press lookups and stores the index in
 * ResourceDimens.SAVED_PAGE for a later restore.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.support.v4.view.ViewPager;

import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;

class PageChangeListener implements ViewPager.OnPageChangeListener{

    final SmallEmojiFragment fragment;

    PageChangeListener(SmallEmojiFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.radioButtons[position].setChecked(true);
        fragment.currentPage = position;
        ResourceDimens.SAVED_PAGE = position;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
