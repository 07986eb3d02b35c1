/*
 * Installs the lists prepared by FacePagerAdapter.setData. It swaps the adapter's collections,
 * source list and page list together and notifies the pager. It then rebinds every active keyboard
 * view to the new lists and sends the new page count to the indicator.
 */
package com.ixdetec.bqmmsdk.adapter;

import com.valnezo.store.collection2.CollectionKeyboardView;

import java.util.ArrayList;

class UpdateTask implements Runnable {

    final FacePagerAdapter adapter;
    final ArrayList collections;
    final ArrayList emojis;
    final ArrayList items;

    UpdateTask(FacePagerAdapter adapter, ArrayList list, ArrayList defaultList, ArrayList pageItems) {
        this.adapter = adapter;
        collections = list;
        emojis = defaultList;
        items = pageItems;
    }

    @Override
    public void run() {
        adapter.collections = collections;
        adapter.sourceList = emojis;
        adapter.items = items;
        // The fields are assigned before notifying, so getCount and getItemPosition already see
        // the new pages when the pager queries them.
        adapter.notifyDataSetChanged();
        for (CollectionKeyboardView kv : adapter.activeViews) {
            kv.bindItems(emojis, adapter.items);
        }
        adapter.listener.setPageCount(adapter.items.size());
    }

}
