/*
 * Message handler for the package list screen. what 0 advances the banner pager by one page.
 * 74502, which LoadPackagesTask sends with a list of downloaded guids, updates the packages'
 * download states. Other codes are ignored.
 */
package com.valnezo.store.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class PackageListHandler extends Handler {

    final DTStorePackageListActivity activity;

    PackageListHandler(DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.bannerPager.setCurrentItem(activity.bannerPager.getCurrentItem() + 1);
                break;
            case 74502: {
                List packages = (List) msg.obj;
                activity.updateDownloadStates(packages);
            }
        }
    }
}
