/*
 * Sends the add request once the SDK hands over an API client, posting the prepared parameters to
 * the add endpoint and passing the same done flags to AddResponseHandler so the waiting
 * AddListener can see the answer.
 */
package com.valnezo.store.collection;

import com.valnezo.api.ApiClient;
import com.valnezo.async.Callback;
import com.valnezo.sdk.events.ResultListener;

import java.util.HashMap;

class AddRequest implements ResultListener {
    final AddListener listener;
    final HashMap params;
    final boolean[] done;

    AddRequest(AddListener listener, HashMap requestParams, boolean[] done) {
        this.listener = listener;
        this.params = requestParams;
        this.done = done;
    }

    @Override
    public void onResult(ApiClient client) {
        client.getCore().request("/user/collect/add", params, new AddResponseHandler(this, Callback.ExecType.Current));
    }
}
