/*
 * Handles the category list response for the store's package list screen. On success it converts
 * the categories, registers the screen as a package-manager observer and refreshes the list; on
 * failure it shows the failed-load layout. It shares paused, initialized and shouldReload with
 * PackageListLoadCallback, so the shop-visit tag is sent by whichever of the category and banner
 * responses arrives second.
 */
package com.valnezo.store.activity;

import android.view.View;

import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.ShopStatistics;
import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.model.Category;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.manager.EmojiPackageManager;
import com.ixdetec.bqmmsdk.event.StatEvents;
import com.ixdetec.bqmmsdk.util.EmojiConverter;

import java.util.List;

class CategoryPackagesCallback extends StatusCallback {

    final DTStorePackageListActivity activity;

    CategoryPackagesCallback(DTStorePackageListActivity activity, ExecType syncExecMode) {
        super(syncExecMode);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, long id) {
        handleCategoryPackages((List<Category>)data, id);
    }

    public void handleCategoryPackages(List<Category> response, long id) {
        activity.failedLoadLayout.setVisibility(View.GONE);
        // Cleared first, so a null or empty response leaves no stale categories behind, though the
        // list is then not refreshed.
        activity.categories.clear();
        if (response != null && response.size() > 0) {
            activity.categories = EmojiConverter.toCategories(activity.context, response);
            // The empty placeholder is hidden only when the banner has also loaded;
            // PackageListLoadCallback makes the mirror check on categories.
            if (activity.adBanner != null) {
                activity.emptyLayout.hide();
            }
            activity.paused = true;
            EmojiPackageManager.getInstance().addObserver(activity);
            activity.refreshData();
            activity.setPackageListHeight(true);
            // paused was just set, so this depends on initialized alone, which is true only if the
            // banner callback already succeeded.
            if (activity.paused && activity.initialized) {
                ShopStatistics.sendTag(StatEvents.EventName.visitTimeOnShopPage.toString());
                activity.shouldReload = false;
            }
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.emptyLayout.hide();
        activity.failedLoadLayout.setVisibility(View.VISIBLE);
        activity.setPackageListHeight(false);
        // Clearing paused keeps a later banner success from sending the visit tag.
        activity.paused = false;
        Logger.log("errorcode =" + code + " " + message + " when getCategoryList");
    }
}
