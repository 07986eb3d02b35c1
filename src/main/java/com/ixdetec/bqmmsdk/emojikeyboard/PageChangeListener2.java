package com.ixdetec.bqmmsdk.emojikeyboard;

import android.support.v4.view.ViewPager;

import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;

/**
 * Keeps the page indicator, current page and sticker loading in step with the pager.
 */
class PageChangeListener2 implements ViewPager.OnPageChangeListener
	{
		final BigEmojiFragment adpter;
		PageChangeListener2(BigEmojiFragment adapter) {
			this.adpter=adapter;
		}


		@Override
		public void onPageSelected(int page) {
			// The page must be within radioButtons, or this throws before the state below is
			// updated.
			adpter.radioButtons[page].setChecked(true);
			adpter.currentPage=page;
			// The page is mirrored into a static field as well as the fragment.
			ResourceDimens.currentPage = page;
			adpter.loadStickerPage(page);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

	}
