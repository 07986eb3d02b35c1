/*
 * Sends the move-to-top call once the SDK supplies an API client: the query parameters and the
 * JSON body of payload ids go to the top endpoint. The reply goes to MoveToTopResponseHandler,
 * which reads items and done from this object.
 */
package com.valnezo.store.collection;

import com.valnezo.api.ApiClient;
import com.valnezo.async.Callback;
import com.valnezo.util.JsonWriter;
import com.valnezo.sdk.events.ResultListener;

import java.util.ArrayList;
import java.util.HashMap;

class MoveToTopRequest implements ResultListener {
    final MoveToTopListener listener;
    final HashMap params;
    final JsonWriter body;
    final ArrayList items;
    final boolean[] done;

    MoveToTopRequest(MoveToTopListener listener, HashMap params, JsonWriter body, ArrayList items, boolean[] done) {
        this.listener = listener;
        this.params = params;
        this.body = body;
        this.items = items;
        this.done = done;
    }

    @Override
    public void onResult(ApiClient client) {
        // The body's JSON text is turned into bytes with the platform default charset.
        client.getCore().requestWithBody("/user/collect/top", params, body.json.toString().getBytes(), new MoveToTopResponseHandler(this, Callback.ExecType.Current));
    }
}
