/*
 * Removes items from the collection once the status check has passed. The requested items become
 * payload ids, which are sent as a JSON body through RemoveRequest. The thread then waits in
 * awaitAnswer until RemoveResponseHandler sets the shared done flags and drops the matching local
 * entries. The caller's listener, which may be null, learns the result, and collection listeners
 * are notified in both cases.
 */
package com.valnezo.store.collection;

import android.util.Pair;

import com.valnezo.util.JsonArrayBuilder;
import com.valnezo.util.JsonWriter;
import com.valnezo.sdk.Analytics;
import com.valnezo.sdk.visible.DTOutcomeListener;
import com.valnezo.store.session.SessionToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class RemoveListener implements DTOutcomeListener {
    final CollectionManager manager;
    final DTOutcomeListener listener;
    final List items;

    RemoveListener(CollectionManager manager, DTOutcomeListener listener, List items) {
        this.manager = manager;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void onSuccess() {
        if (manager.collection == null) {
            if (listener != null) listener.onFailure(-2, "Init error.");
            return;
        }

        // Kept in request order with sticker tokens replaced by payloads, so the response handler
        // can match local entries by type and id.
        ArrayList<Pair<CollectionManager.ItemType, String>> extracted = new ArrayList<>(items.size());
        JsonWriter writer = new JsonWriter();
        JsonArrayBuilder array = new JsonArrayBuilder();
        for (Object o : items) {
            Pair<CollectionManager.ItemType, String> item = (Pair<CollectionManager.ItemType, String>) o;
            // Sticker tokens are decoded; GIF strings are sent unchanged.
            if (item.first == CollectionManager.ItemType.STICKER) {
                SessionToken token = SessionToken.parse(item.second);
                extracted.add(new Pair<>(item.first, token.payload));
                array.addString(token.payload);
            } else {
                extracted.add(item);
                array.addString(item.second);
            }
        }
        writer.putArrayBuilder("codes", array);

        HashMap<String, String> requestParams = new HashMap<>();
        // Only third_key goes into the query; the ids travel in the body.
        requestParams.put("third_key", Analytics.getThirdKey());
        final boolean[] done = {false, false};
        Analytics.requestClient(new RemoveRequest(this, requestParams, writer, extracted, done));
        manager.awaitAnswer(done);
        if (listener != null) {
            if (done[0]) {
                listener.onSuccess();
            } else {
                // A failed or timed-out removal may leave the local list out of step with the
                // server, so ready is cleared to force a refetch.
                manager.ready = false;
                listener.onFailure(500, "Server returned error response.");
            }
        }
        manager.notifyListeners();
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
        if (listener != null) {
            listener.onFailure(errorCode, errMsg);
        }
    }
}
