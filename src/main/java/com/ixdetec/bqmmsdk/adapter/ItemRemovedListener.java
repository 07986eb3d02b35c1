/*
 * Handles a page's item being selected by removing that page from the adapter's page list and, for
 * a collection page, removing its info from the collections. It then notifies the pager, rebinds
 * every active view to the shortened list and updates the indicator's page count.
 */
package com.ixdetec.bqmmsdk.adapter;

import com.valnezo.store.collection2.CollectionKeyboardView;

class ItemRemovedListener implements CollectionKeyboardView.OnItemSelectedListener {

    final FacePagerAdapter adapter;

    ItemRemovedListener(FacePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemSelected(FacePagerAdapter.PagerItem item) {
        adapter.items.remove(item);
        if (adapter.collections != null) {
            if (item != null && item.item != null) {
                adapter.collections.remove(item.item.info);
            }

        }
        adapter.notifyDataSetChanged();
        for (CollectionKeyboardView keyboardView : adapter.activeViews) {
            keyboardView.bindItems(adapter.sourceList, adapter.items);
        }
        adapter.listener.setPageCount(adapter.items.size());
    }

}
