/*
 * Queued form of a collection add. The fields capture the request when it is enqueued, and run
 * hands them to the shared instance's collectionManager, read when the handler runs the task,
 * along with the outcome listener.
 */
package com.valnezo.store;

import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.collection.CollectionManager;

final class CollectionOutcomeTask implements Runnable {
    final CollectionManager.ItemType itemType;
    final String url;
    final DTOutcomeListener callback;

    CollectionOutcomeTask(
            final CollectionManager.ItemType itemType,
            final String url,
            final DTOutcomeListener callback
    ) {
        this.itemType = itemType;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        ShopStatistics.instance.collectionManager.add(itemType, url, callback);
    }
}
