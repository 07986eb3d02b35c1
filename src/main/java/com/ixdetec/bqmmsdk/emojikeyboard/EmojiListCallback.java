/*
 * Feeds FaceFragment's pager whenever the collection changes: first a header page, then one page
 * per group, passed along with the fragment's ad items. Null groups clear the data, header
 * included. The page count is updated afterwards by a PageCountUpdater posted through
 * Handlers.mainHandler instead of inline.
 */
package com.ixdetec.bqmmsdk.emojikeyboard;

import com.valnezo.async.Handlers;
import com.valnezo.store.collection.CollectionManager;
import com.valnezo.store.emojimodel.EmojiEntry;

import java.util.ArrayList;

class EmojiListCallback implements CollectionManager.CollectionListener {
	final FaceFragment fragment;

	EmojiListCallback(FaceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onChanged(ArrayList<EmojiEntry> groups) {
			ArrayList<FaceFragment.PageItem> pages = new ArrayList<FaceFragment.PageItem>();
			pages.add(new FaceFragment.PageItem(true, null));
			if (groups != null) {
				for (EmojiEntry g : groups) {
					pages.add(new FaceFragment.PageItem(false, g));
				}
				fragment.pagerAdapter.setData(pages, fragment.items);
			}else{
				fragment.pagerAdapter.setData(null, fragment.items);
			}
			Handlers.mainHandler.post(new PageCountUpdater(this));
	}
}
