/*
 * Passes ViewPager selection on to FaceFragment. The index goes to currentPage and the static
 * ResourceDimens.selectedPage before loadPage tracks the page's ad and moves the indicator.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.support.v4.view.ViewPager;

import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;

class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	final FaceFragment fragment;

	FacePageChangeListener(FaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int index) {
		fragment.currentPage = index;
		ResourceDimens.selectedPage = index;
		fragment.loadPage(index);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}
}
