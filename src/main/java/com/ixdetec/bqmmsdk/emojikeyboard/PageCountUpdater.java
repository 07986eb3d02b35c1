/*
 * Sets FaceFragment's page count to the adapter count read when the posted task runs, after
 * setData.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

class PageCountUpdater implements Runnable {
	final EmojiListCallback owner;

	PageCountUpdater(EmojiListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.pageIndicator.setPageCount(owner.fragment.pagerAdapter
				.getCount());
	}
}
