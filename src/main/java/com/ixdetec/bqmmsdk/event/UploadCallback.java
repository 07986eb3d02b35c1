/*
 * Handles the server reply for one event upload batch. When error_code is 0, it completes the
 * scheduler ticket and re-saves only the events that belong to other open ids. On any other code,
 * an unparseable reply or a request failure, it fails the ticket and re-saves the whole batch. The
 * only events dropped are the ones just uploaded.
 */
package com.ixdetec.bqmmsdk.event;

import android.text.TextUtils;
import android.util.Log;

import com.valnezo.async.Callback;
import com.valnezo.api.event.UploadScheduler;
import com.valnezo.promotion.net.ApiCallback;
import com.ixdetec.bqmmsdk.manager.EmojiDatabase;
import com.ixdetec.sop.api.models.open.forms.BQMMEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback extends ApiCallback.AsyncCallback {
    final EventTracker tracker;
    final UploadScheduler.UploadTicket callback;
    /**
     * The full batch taken from the store, including events left unsent because their open id
     * differed.
     */
    final List events;
    final String openId;
    /**
     * Holds the EmojiDatabase store despite its name.
     */
    final EmojiDatabase dispatcher;

    UploadCallback(EventTracker tracker, Callback.ExecType execType, UploadScheduler.UploadTicket callback,
                   List events, String openId, EmojiDatabase dispatcher) {
        super(execType);
        this.tracker = tracker;
        this.callback = callback;
        this.events = events;
        this.openId = openId;
        this.dispatcher = dispatcher;
    }

    @Override
    protected void onSuccess(Object data) {
        JSONObject obj = (JSONObject) data;
        handleUploadResponse(obj);
    }

    protected void handleUploadResponse(JSONObject result) {
        // Starts true so that a missing or non-integer error_code, which throws JSONException, is
        // treated as a failure.
        boolean failed = true;

        try {
            int status = result.getInt("error_code");
            if (status == 0) {
                failed = false;
                callback.complete();
                // keep only the events of other users; the uploaded ones are dropped
                List<BQMMEvent> remainEvents = new ArrayList<BQMMEvent>();
                for (BQMMEvent event : (List<BQMMEvent>)this.events) {
                    if (!TextUtils.equals(event.getOpen_id(), openId)) {
                        remainEvents.add(event);
                    }
                }
                this.dispatcher.saveEvents(remainEvents);
            } else {
                String reason = result.optString("msg");
                Log.w("DT", "Upload failure, status: " + status + "; message: " + reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Failure puts the whole batch back, including the events of other open ids.
        if (failed) {
            callback.fail();
            this.dispatcher.saveEvents(this.events);
        }
    }

    @Override
    protected void onFailure(int code, String reason) {
        Log.w("DT", "Failure, code: " + code + "reason: " + reason);
        // Same recovery as a rejected reply: the ticket fails and every event is re-saved.
        callback.fail();
        this.dispatcher.saveEvents(this.events);
    }
}
