/*
 * Sends the delete call once the SDK supplies an API client: query parameters and a JSON body of
 * ids go to the delete endpoint. RemoveResponseHandler later reads items and done from this object
 * to update the list and end the wait.
 */
package com.valnezo.store.collection;

import com.valnezo.api.ApiClient;
import com.valnezo.async.Callback;
import com.valnezo.util.JsonWriter;
import com.valnezo.sdk.events.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;

class RemoveRequest implements ResultListener {
    final RemoveListener listener;
    final HashMap params;
    final JsonWriter body;
    final ArrayList items;
    final boolean[] done;

    RemoveRequest(RemoveListener listener, HashMap requestParams, JsonWriter requestBody, ArrayList extracted, boolean[] done) {
        this.listener = listener;
        this.params = requestParams;
        this.body = requestBody;
        this.items = extracted;
        this.done = done;
    }

    @Override
    public void onResult(ApiClient client) {
        // The body's JSON text is encoded with the platform default charset.
        client.getCore().requestWithBody("/user/collect/del", params, body.json.toString().getBytes(), new RemoveResponseHandler(this, Callback.ExecType.Current));
    }
}
