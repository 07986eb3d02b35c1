/*
 * Receives the fetched collection list for CollectionManager.checkStatus and puts it in place,
 * then wakes the waiting thread through the shared flags.
 */
package com.valnezo.store.collection;

import com.valnezo.store.api.ResponseHandler;
import com.valnezo.store.emojimodel.EmojiList;

class ListFetchCallback extends ResponseHandler<EmojiList> {
    final CollectionManager manager;
    final String token;
    final boolean[] done;
    final boolean[] failed;

    ListFetchCallback(CollectionManager manager, String token, boolean[] done, boolean[] failed) {
        this.manager = manager;
        this.token = token;
        this.done = done;
        this.failed = failed;
    }

    @Override
    public void onData(EmojiList data, long fetchTime) {
        // Under the manager's lock, so no operation sees the new open id with the old list, and so
        // notifyAll is allowed.
        synchronized (manager) {
            // Save new collection.
            manager.preferences.putString(CollectionManager.Key.OPEN_ID, token);
            // Stored together with the open id, so a later start can restore this list for the
            // same account.
            manager.preferences.putString(CollectionManager.Key.LIST, data.toJsonArray().toString());
            // Setup new collection.
            manager.openId = token;
            manager.collection = data;
            // ready marks the list as fetched from the server in this process; checkStatus then
            // skips refetching while the open id stays the same.
            manager.ready = true;

            done[0] = true;  // Result callback.
            manager.notifyAll();
        }
    }

    @Override
    public void logFailure(int errorCode, String errMsg) {
        super.logFailure(errorCode, errMsg);
        synchronized (manager) {
            // failed lets checkStatus stop waiting at once instead of running through its whole
            // back-off.
            failed[0] = true; // Failure callback.
            manager.notifyAll();
        }
    }
}
