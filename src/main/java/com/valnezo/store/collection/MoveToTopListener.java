/*
 * Moves items to the front of the collection once the status check has passed. The requested items
 * become payload ids, which are sent as a JSON body through MoveToTopRequest. The thread then
 * waits in awaitAnswer until MoveToTopResponseHandler sets the shared done flags and reorders the
 * local list. The caller's listener, which may be null, gets the result, and collection listeners
 * are notified whether or not it worked.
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

class MoveToTopListener implements DTOutcomeListener {
    final CollectionManager manager;
    final DTOutcomeListener listener;
    final List items;

    MoveToTopListener(CollectionManager manager, DTOutcomeListener listener, List items) {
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

        // extracted keeps the order of items, with sticker tokens replaced by their payloads; the
        // response handler uses it to find the local entries.
        ArrayList<Pair<CollectionManager.ItemType, String>> extracted = new ArrayList<>(items.size());
        JsonWriter writer = new JsonWriter();
        JsonArrayBuilder array = new JsonArrayBuilder();
        for (Object o : items) {
            // items must hold Pair<ItemType, String> values; anything else fails the cast.
            Pair<CollectionManager.ItemType, String> item = (Pair<CollectionManager.ItemType, String>) o;
            if (item.first == CollectionManager.ItemType.STICKER) {
                SessionToken token = SessionToken.parse(item.second);
                extracted.add(new Pair<>(item.first, token.payload));
                array.addString(token.payload);
            } else {
                extracted.add(item);
                array.addString(item.second);
            }
        }
        // The body holds only the ids, in request order, under "codes"; the types are not sent.
        writer.putArrayBuilder("codes", array);

        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("third_key", Analytics.getThirdKey());
        requestParams.put("ssl_res", "true");
        final boolean[] done = {false, false};
        Analytics.requestClient(new MoveToTopRequest(this, requestParams, writer, extracted, done));
        manager.awaitAnswer(done);
        if (listener != null) {
            if (done[0]) {
                listener.onSuccess();
            } else {
                // After a failed or timed-out move the local order may differ from the server's,
                // so clearing ready makes the next status check refetch.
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
