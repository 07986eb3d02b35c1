/*
 * Queued by openPackage; running it counts the stored event name once through
 * EventTracker.countEvent.
 */
package com.valnezo.store;

import com.ixdetec.bqmmsdk.event.EventTracker;

final class StringTagRunnable implements Runnable {
    final String value;

    StringTagRunnable(final String value) {
        this.value = value;
    }

    @Override
    public void run() {
        EventTracker.countEvent(value);
    }
}
