/*
 * Passes ViewPager selection on to EmojiFragment. The index is stored as currentPage, which
 * long-press handling reads, and in the static ResourceDimens.selectedPage; then selectPage
 * handles ad tracking and the indicator.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.support.v4.view.ViewPager;

import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
	final EmojiFragment fragment;

	EmojiPageChangeListener(EmojiFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageSelected(int index) {
		fragment.currentPage = index;
		ResourceDimens.selectedPage = index;
		fragment.selectPage(index);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	
}
