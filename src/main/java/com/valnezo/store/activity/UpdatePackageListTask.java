/*
 * Runnable posted by PackageListLoadCallback; when it runs, it builds the banner pager from the
 * emoji packages of the activity's adBanner at that moment.
 */
package com.valnezo.store.activity;

class UpdatePackageListTask implements Runnable {

    final PackageListLoadCallback listActivity;

    UpdatePackageListTask(PackageListLoadCallback listActivity) {
        this.listActivity = listActivity;
    }

    @Override
    public void run() {
        listActivity.activity.setupBanner(listActivity.activity.adBanner.getEmojiPackages());
    }
}
