/*
 * Receives the recommended category list and hands it to a RecommendLoadTask on ThreadUtil. It
 * clears the manager's queryingRecommend flag on both success and failure, so preloadRecommend can
 * query again.
 */
package com.ixdetec.bqmmsdk.manager;

import com.valnezo.store.api.StatusCallback;
import com.valnezo.store.api.model.Category;
import com.ixdetec.baseframe.utils.Logger;
import com.ixdetec.bqmmsdk.cache.ThreadUtil;

import java.util.List;

class RecommendQueryCallback extends StatusCallback {
    final EmojiPackageManager manager;

    RecommendQueryCallback(EmojiPackageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object response, long timestamp) {
        @SuppressWarnings("unchecked")
        List<Category> categories = (List<Category>) response;
        handleResult(categories, timestamp);
    }

    public void handleResult(List<Category> categories, long timestamp) {
        if (categories != null) {
            ThreadUtil.execute(manager.new RecommendLoadTask(categories,
                    timestamp));
        }
        // Cleared as soon as the task is handed off, not when it finishes; a null category list
        // skips the task and leaves the stored expiry unchanged.
        manager.queryingRecommend = false;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        Logger.log("errorcode =" + errorCode + " " + message
                + " when queryRecommendAndrPreloadCategoryDetail");
        manager.queryingRecommend = false;
    }
}
