/*
 * Queued by clearPackage; running it passes the stored string to EventTracker.endPageView from the
 * handler.
 */
package com.valnezo.store;

import com.ixdetec.bqmmsdk.event.EventTracker;

final class StringUrlRunnable implements Runnable {
    final String value;

    StringUrlRunnable(final String value) {
        this.value = value;
    }

    @Override
    public void run() {
        EventTracker.endPageView(value);
    }
}
