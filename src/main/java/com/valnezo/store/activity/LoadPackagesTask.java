/*
 * Reads the downloaded package guids from the list screen and sends them to its bannerHandler in a
 * message with what 74502. PackageListHandler routes that code to updateDownloadStates.
 */
package com.valnezo.store.activity;

import android.os.Message;

class LoadPackagesTask implements Runnable {

    final DTStorePackageListActivity activity;

    LoadPackagesTask(DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.obj = activity.getDownloadedGuids();
        message.what = 74502;
        activity.bannerHandler.sendMessage(message);
    }
}
