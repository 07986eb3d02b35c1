/*
 * Delivers the openId to AccessTokenManager.authorize(). Under the manager's monitor it stores the
 * id, sets the shared flag and wakes the waiting thread.
 */
package com.valnezo.store;

import com.valnezo.api2.OpenIdCallback;

import java.util.concurrent.atomic.AtomicBoolean;

class TokenCallback implements OpenIdCallback {

    final AccessTokenManager manager;
    final AtomicBoolean flag;

    TokenCallback(AccessTokenManager manager, AtomicBoolean readyFlag) {
        this.manager = manager;
        this.flag = readyFlag;
    }

    @Override
    public void onResult(String openId) {
        // Uses the same monitor as authorize(), so setting the flag and notifying cannot slip
        // between its check and its wait.
        synchronized (manager) {
            manager.openId = openId;
            flag.set(true);
            manager.notifyAll();
        }
    }

}
