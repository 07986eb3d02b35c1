/*
 * Follows page changes in the recommend pager: each selected position is stored in
 * ResourceDimens.recommendPage and passed to the fragment's selectPage, which updates ad tracking
 * and the indicator. Scroll callbacks are ignored.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.support.v4.view.ViewPager;

import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;

class RecommendPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendFragment fragment;

    RecommendPageChangeListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        ResourceDimens.recommendPage = position;
        fragment.selectPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
