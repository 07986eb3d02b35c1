/*
 * Requests one ad banner by id and lets AdBannerCallback parse the reply for the caller. The id is
 * appended to the path unchanged, so id 42 gives /ad_banner/42.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.StoreApi;
import com.valnezo.store.api.model.AdBanner;

public class AdBannerApi extends StoreApi {
    public void getAdBanner(String id, DataCallback<AdBanner> callback) {
        String path = "/ad_banner/" + id;
        send(path, new AdBannerCallback(this, ExecType.Current, callback));
    }
}
