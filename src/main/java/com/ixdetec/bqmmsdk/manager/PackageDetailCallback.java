/*
 * Receives the package detail response for the preload ids and converts it into EmojiPackage
 * objects. It queues their storage on ThreadUtil and then hands the same list to the listener. On
 * failure it only logs the error code and message.
 */
package com.ixdetec.bqmmsdk.manager;

import android.content.Context;

import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.model.ApiResponse;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.util.EmojiConverter;
import com.ixdetec.bqmmsdk.cache.ThreadUtil;

import java.util.List;

class PackageDetailCallback extends StatusCallback {
    final Context context;
    final EmojiPackageManager.OnPackagesLoadedListener listener;
    final EmojiPackageManager manager;

    PackageDetailCallback(EmojiPackageManager manager, Context context, EmojiPackageManager.OnPackagesLoadedListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, long timestamp) {
        @SuppressWarnings("unchecked")
        List<ApiResponse> packageItems = (List<ApiResponse>) response;
        handleDetails(packageItems, timestamp);
    }

    public void handleDetails(List<ApiResponse> packageItems, long timestamp) {
        List<EmojiPackage> packages = EmojiConverter.toDetailedPackages(
                context, packageItems, false);
        ThreadUtil.execute(manager.new PackageSaveTask(packages));
        // The save task and the listener receive the same converted list, so both work on the same
        // package objects.
        this.listener.onPackagesLoaded(packages);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The listener is not called here, so no recommend result is staged.
        Logger.log("errorcode=" + errorCode + " " + message
                + " when getPackageDetail");
    }
}
