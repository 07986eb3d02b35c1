/*
 * Shows a store page ad when the remote configuration offers one. It reads the server config,
 * takes its "storePage" page, and lets that page pick an ad for this activity. A missing config,
 * page or ad, or an ad whose canShow is false, ends the task silently.
 */
package com.valnezo.store.activity;

import com.valnezo.sdk.common.AdItem;
import com.valnezo.api2.ConfigProvider;
import com.valnezo.core.config.remote.model.StorePage;
import com.valnezo.core.config.remote.model.ServerConfig;
import com.valnezo.sdk.open.LinkHandler;

class ShowStorePageAdTask implements Runnable {

    final DTStorePackageListActivity activity;

    ShowStorePageAdTask(DTStorePackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ServerConfig serverConfig = ConfigProvider.getConfig();
        if(serverConfig == null)
            return;
        StorePage pageConfig = serverConfig.getPage("storePage");
        if (pageConfig == null)
            return;
        AdItem ad = pageConfig.pickAd(activity);
        if(ad == null || !ad.canShow(activity))
            return;
        // The ad's action runs with source "shop"; onShown is called even when the ad has no
        // action.
        if(ad.action != null) {
            LinkHandler.handleAction(activity, ad.action, ad.actionData, "shop", null, null);
        }
        ad.onShown(activity);
    } 
}
