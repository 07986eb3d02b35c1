package com.valnezo.store.activity;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.util.view.DragSortListView;

/**
 * Moves an item in the adapter when a drag ends on a new position.
 */
class SortingMoveListener implements DragSortListView.DragSortListener {
	final DTStorePackageSortingActivity activity;

	SortingMoveListener(DTStorePackageSortingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemMoved(int fromPosition, int toPosition) {
		// A drop in the same spot leaves the flag as it is, so an earlier move is still saved.
		if (fromPosition != toPosition) {
			activity.modified = true;
			if (activity.adapter != null) {
				// The item is read before removal, because after removeItem that index refers to
				// the next entry.
				EmojiPackage item = (EmojiPackage) activity.adapter.getItem(fromPosition);
				activity.adapter.removeItem(fromPosition);
				activity.adapter.insertItem(item, toPosition);
			}
		}
	}
}
