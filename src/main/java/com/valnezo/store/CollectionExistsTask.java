/*
 * Carries a collection-existence query so it can be queued on the ShopStatistics handler. When it
 * runs, it passes the item type, URL and callback to the collectionManager field of the shared
 * instance, read at that moment rather than when the task was built.
 */
package com.valnezo.store;

import com.valnezo.store.collection.CollectionManager;
import com.valnezo.store.visible.callback.CollectionExistsCallback;

final class CollectionExistsTask implements Runnable {
    final CollectionManager.ItemType itemType;
    final String url;
    final CollectionExistsCallback callback;

    CollectionExistsTask(
            final CollectionManager.ItemType itemType,
            final String url,
            final CollectionExistsCallback callback
    ) {
        this.itemType = itemType;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        ShopStatistics.instance.collectionManager.checkExists(itemType, url, callback);
    }
}
