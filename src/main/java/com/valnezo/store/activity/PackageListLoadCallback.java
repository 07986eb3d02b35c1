/*
 * Handles the banner response of the package list screen on the UI thread. It converts the banner,
 * hides the empty placeholder once categories are also present, and posts UpdatePackageListTask to
 * the main handler to build the banner pager. It then marks the screen initialized. Together with
 * the paused flag set by CategoryPackagesCallback, this makes whichever of the two responses
 * arrives second send the shop-visit tag.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.async.Callback;
import com.valnezo.async.Handlers;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.model.AdBanner;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.util.EmojiConverter;

class PackageListLoadCallback extends DataCallback {

    final DTStorePackageListActivity activity;

    PackageListLoadCallback(DTStorePackageListActivity activity) {
        super(Callback.ExecType.UI);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, long id) {
        handlePackageList((AdBanner)data, id);
    }

    public void handlePackageList(AdBanner response, long id) {
        activity.failedLoadLayout.setVisibility(View.GONE);
        activity.adBanner = EmojiConverter.toAdBanner(activity.context, response);
        if (activity.categories != null && activity.categories.size() > 0) {
            activity.emptyLayout.hide();
        }
        activity.bannerErrorImage.setVisibility(View.GONE);

        // adBanner is assigned above, before posting, because the task reads it only when it runs.
        Handlers.mainHandler.post(new UpdatePackageListTask(PackageListLoadCallback.this));
        activity.initialized = true;
        if (activity.paused) {
            ShopStatistics.sendTag(StatEvents.EventName.visitTimeOnShopPage.toString());
            activity.shouldReload = false;
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.emptyLayout.hide();
        activity.failedLoadLayout.setVisibility(View.VISIBLE);
        // Clearing initialized keeps a later category success from sending the visit tag.
        activity.initialized = false;
    }
}
