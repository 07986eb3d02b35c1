/*
 * A Runnable whose run does nothing; it only keeps a reference to the package list activity.
 */
package com.valnezo.store.activity;

class EmptyRunnable implements Runnable {
    final DTStorePackageListActivity activity;

    EmptyRunnable(final DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing to do.
    }
}
