/*
 * Receives the open id that CollectionManager.checkStatus asked for, stores it in the shared token
 * array, marks done and wakes the waiting thread under the manager's lock. A null id leaves
 * token[0] null, and checkStatus then returns 500.
 */
package com.valnezo.store.collection;

import com.valnezo.api2.OpenIdCallback;

class TokenCallback implements OpenIdCallback {
    final CollectionManager manager;
    final String[] token;
    final boolean [] done;

    TokenCallback(CollectionManager manager, String[] token, boolean[] done) {
        this.manager = manager;
        this.token = token;
        this.done = done;
    }

    @Override
    public void onResult(String openId) {
        synchronized (manager) {
            token[0] = openId;
            done[0] = true;
            manager.notifyAll();
        }
    }
}
