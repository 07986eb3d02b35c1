/*
 * Asks the store whether a new package exists by sending the fixed /checkpackage/new path.
 * CheckPackageCallback parses the reply into NewPackageInfo for the caller's DataCallback.
 */
package com.valnezo.store.api.endpoints;

import com.valnezo.async.Callback.ExecType;
import com.valnezo.store.api.DataCallback;
import com.valnezo.store.api.StoreApi;
import com.valnezo.store.api.model.NewPackageInfo;

public class CheckPackageApi extends StoreApi {
    public void checkNewPackage(DataCallback<NewPackageInfo> callback) {
        String path = "/checkpackage/new";
        send(path, new CheckPackageCallback(this, ExecType.Current, callback));
    }
}
