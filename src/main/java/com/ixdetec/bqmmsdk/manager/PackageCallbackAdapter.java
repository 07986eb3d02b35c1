/*
 * Passes the detailed preload packages, together with the recommend list captured at creation, to
 * the manager's applyRecommendResult.
 */
package com.ixdetec.bqmmsdk.manager;

import com.ixdetec.bqmmsdk.bean.EmojiPackage;

import java.util.List;

class PackageCallbackAdapter implements EmojiPackageManager.OnPackagesLoadedListener {
    final List packages;
    final EmojiPackageManager.RecommendLoadTask task;

    PackageCallbackAdapter(EmojiPackageManager.RecommendLoadTask task, List packages) {
        this.task = task;
        this.packages = packages;
    }

    @Override
    public void onPackagesLoaded(List<EmojiPackage> preloadPacks) {
        this.task.getManager().applyRecommendResult(this.packages, preloadPacks);
    }
}
