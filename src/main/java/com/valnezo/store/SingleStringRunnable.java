/*
 * Queued by sendTag; when the handler runs it, the stored string goes to
 * EventTracker.beginPageView.
 */
package com.valnezo.store;

import com.ixdetec.bqmmsdk.event.EventTracker;

final class SingleStringRunnable implements Runnable {
    final String value;

    SingleStringRunnable(final String value) {
        this.value = value;
    }

    @Override
    public void run() {
        EventTracker.beginPageView(value);
    }
}
