/*
 * Keeps the big-emoji pager's page indicator, the fragment's current page and the shared
 * ResourceDimens.currentPage in step with the selected page, then loads that page's stickers.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import android.support.v4.view.ViewPager;

import com.ixdetec.bqmmsdk.resourceutil.ResourceDimens;

class BigEmojiPageChangeListener implements ViewPager.OnPageChangeListener
	{
		final BigEmojiFragment fragment;
		BigEmojiPageChangeListener(BigEmojiFragment fragment) {
			this.fragment=fragment;
		}


		@Override
		public void onPageSelected(int page) {
			// radioButtons needs an entry for every page index, or this throws.
			fragment.radioButtons[page].setChecked(true);
			fragment.currentPage=page;
			ResourceDimens.currentPage = page;
			fragment.loadStickerPage(page);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

	}
